package demo;

public class LogUtil {
    //关闭日志: the project writes no log file of its own, so there is nothing to close
    public static void close() {
    }
}
