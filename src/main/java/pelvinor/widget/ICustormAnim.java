package pelvinor.widget;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * <p>
 * discription：自定义动画接口
 *
 */
public interface ICustormAnim {

   /**
    * 开始动画
    */
   AnimatorSet startAnim(GiftFrameLayout resultContentLayout, View view);

   /**
    * 连击动画
    *
    * @param isFrist 是否第一次出现
    */
   AnimatorSet comboAnim(GiftFrameLayout frameLayout, View view, boolean isFrist);


   /**
    * 结束动画
    */
   AnimatorSet endAnim(GiftFrameLayout layout, View view);
}
