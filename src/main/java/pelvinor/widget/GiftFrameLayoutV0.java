/*
 * Declares an empty class with no fields or methods.
 */
package pelvinor.widget;

public class GiftFrameLayoutV0 {
}
