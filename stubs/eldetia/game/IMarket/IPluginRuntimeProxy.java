/*
 * Stand-in for the game engine's runtime proxy interface; the engine itself is not rebuilt here.
 * The engine calls its proxy once, when it starts.
 */
package eldetia.game.IMarket;

public interface IPluginRuntimeProxy {
    void onPluginInit();
}
