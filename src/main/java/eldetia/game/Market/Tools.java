/*
 * Process-wide singleton; each call to init replaces the stored activity.
 */
package eldetia.game.Market;

import demo.MainActivity;

public class Tools {
    private static final Tools instance = new Tools();
    private MainActivity activity;

    public static Tools getInstance() {
        return instance;
    }

    public void init(MainActivity activity) {
        this.activity = activity;
    }
}
