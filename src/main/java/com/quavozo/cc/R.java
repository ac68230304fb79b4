package com.quavozo.cc;

public final class R {
  private R() {}
  public static final class color {
    private color() {}

    public static int colorAccent = 2131034155;

    public static int colorPrimary = 2131034156;

    public static int colorPrimaryDark = 2131034157;
  }
  public static final class drawable {
    private drawable() {}

    public static int btn_to_game = 2131165271;

    public static int logo = 2131165299;

    public static int logo_land = 2131165300;
  }
  public static final class id {
    private id() {}

    public static int btn_opengame = 2131230814;

    public static int guideline = 2131230879;

    public static int layout = 2131230899;

    public static int logoView = 2131230908;

    public static int tipsView = 2131231012;

    public static int webView = 2131231034;

    public static int webview_container = 2131231035;
  }
  public static final class layout {
    private layout() {}

    public static int hostdemo_main = 2131427357;

    public static int splash_dialog = 2131427369;

    public static int webview = 2131427371;
  }
  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131492864;
  }
  public static final class string {
    private string() {}

    public static int alert_dialog_title = 2131623963;

    public static int app_name = 2131623965;

    public static int game_services_project_id = 2131623991;

    public static int on_back_pressed = 2131623992;
  }
  public static final class style {
    private style() {}

    public static int AppTheme = 2131689477;

    public static int Splash = 2131689661;
  }
  public static final class xml {
    private xml() {}

    public static int file_paths = 2131820545;
  }
}
