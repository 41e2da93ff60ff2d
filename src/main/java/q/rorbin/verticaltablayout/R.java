package q.rorbin.verticaltablayout;

/**
 * Global resource identifiers.
 */
public final class R {
  private R() {}

  public static final class attr {
    public static final int indicator_color = 2130969563;

    public static final int indicator_corners = 2130969564;

    public static final int indicator_gravity = 2130969565;

    public static final int indicator_width = 2130969566;

    public static final int tab_height = 2130970437;

    public static final int tab_margin = 2130970438;

    public static final int tab_mode = 2130970439;

    private attr() {}
  }

  public static final class color {
    public static final int colorAccent = 2131099763;

    public static final int colorPrimary = 2131099795;

    public static final int colorPrimaryDark = 2131099796;

    private color() {}
  }

  public static final class drawable {
    public static final int man_01_none = 2131231714;

    public static final int man_01_pressed = 2131231715;

    public static final int man_02_none = 2131231716;

    public static final int man_02_pressed = 2131231717;

    public static final int man_03_none = 2131231718;

    public static final int man_03_pressed = 2131231719;

    public static final int man_04_none = 2131231720;

    public static final int man_04_pressed = 2131231721;

    private drawable() {}
  }

  public static final class id {
    public static final int fill = 2131297254;

    public static final int fixed = 2131297288;

    public static final int left = 2131298611;

    public static final int right = 2131299382;

    public static final int scrollable = 2131299571;

    private id() {}
  }

  public static final class layout {
    public static final int item_qtabview = 2131493461;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131820681;

    private string() {}
  }

  public static final class styleable {
    public static final int VerticalTabLayout_indicator_color = 0;

    public static final int VerticalTabLayout_indicator_corners = 1;

    public static final int VerticalTabLayout_indicator_gravity = 2;

    public static final int VerticalTabLayout_indicator_width = 3;

    public static final int VerticalTabLayout_tab_height = 4;

    public static final int VerticalTabLayout_tab_margin = 5;

    public static final int VerticalTabLayout_tab_mode = 6;

    public static final int[] VerticalTabLayout;

    private styleable() {}

    static {
      VerticalTabLayout = new int[]{
        2130969563, 2130969564, 2130969565, 2130969566, 2130970437, 2130970438, 2130970439
      };
    }
  }
}
