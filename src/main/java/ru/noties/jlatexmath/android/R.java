package ru.noties.jlatexmath.android;

/**
 * Global resource identifiers.
 */
public final class R {
  private R() {}

  public static final class attr {
    public static final int jlmv_alignHorizontal = 2130969608;

    public static final int jlmv_alignVertical = 2130969609;

    public static final int jlmv_background = 2130969610;

    public static final int jlmv_latex = 2130969611;

    public static final int jlmv_textColor = 2130969612;

    public static final int jlmv_textSize = 2130969613;

    private attr() {}
  }

  public static final class id {
    public static final int center = 2131296765;

    public static final int end = 2131297172;

    public static final int start = 2131299772;

    private id() {}
  }

  public static final class styleable {
    public static final int JLatexMathView_jlmv_alignHorizontal = 0;

    public static final int JLatexMathView_jlmv_alignVertical = 1;

    public static final int JLatexMathView_jlmv_background = 2;

    public static final int JLatexMathView_jlmv_latex = 3;

    public static final int JLatexMathView_jlmv_textColor = 4;

    public static final int JLatexMathView_jlmv_textSize = 5;

    public static final int[] JLatexMathView;

    private styleable() {}

    static {
      JLatexMathView = new int[]{
        2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613
      };
    }
  }
}
