package com.bralatec.module_video;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_video.VideoScreens.startNext;
import static com.bralatec.module_video.VideoScreens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MyViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;
import com.bralatec.lib_common.payment.dialog.CommonRewardDialog;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.share.dialog.ShareDialogFragment;
import com.bralatec.lib_common.share.fragment.ShareFriendOrGroupFragment;
import com.bralatec.lib_common.share.fragment.ShareThirdFragment;
import com.bralatec.lib_common.ui.comment.CommonCommentFragment;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragment;
import com.bralatec.lib_player.util.URLUtil;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_main.ui.SceneHomeActivity;
import com.bralatec.module_study.Taps;
import com.bralatec.module_vlog.adapter.VideoItemAdapter;
import com.bralatec.module_vlog.adapter.VlogItemAdapterV2;
import com.bralatec.module_vlog.ui.VlogPlayerActivityV2;
import com.bralatec.module_vlog.ui.VlogPlayerFragmentV2;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Vlogs: the vlog feed of the scene home, its player, and rewarding a creator. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class VlogRouteTest {
    @Before
    public void signIn() {
        VideoScreens.signIn();
    }

    /** The moment ids the vlog feed holds, in order. */
    private static List<String> vlogs(VideoItemAdapter feed) {
        List<String> ids = new ArrayList<>();
        for (VlogVideoItemEntity item : feed.getData()) {
            ids.add(item.id());
        }
        return ids;
    }

    @Test
    public void vlogTabListsVideoMomentsAndPlaysTheFirst() {
        // As the home page's vlog button does.
        RouterMain.navigateSceneHomeForTab(false, 13);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        MyViewPager2 pager = waitShown(screen.get(), R.id.vp2_vlog_video);
        VideoItemAdapter feed = (VideoItemAdapter) pager.getAdapter();
        // recommendations/system: only the video moments are kept (the text and picture ones are not).
        waitFor(() -> vlogs(feed).contains("4101") && vlogs(feed).contains("4102"));
        assertTrue(vlogs(feed).toString(), !vlogs(feed).contains("4001") && !vlogs(feed).contains("4003"));
        // The item in view asks the play-info service for its file's address.
        String first = feed.getData().get(0).getMoment().getVideo().getFileId();
        waitFor(() -> URLUtil.getPlayTargetFromCache(first) != null);
        assertEquals("https://media.example/vlog/" + feed.getData().get(0).id() + ".mp4", URLUtil.getPlayTargetFromCache(first).getURL());
        screen.pause().stop().destroy();
    }

    @Test
    public void commentIconOpensTheVlogsCommentsWhereAPostIsListed() {
        RouterMain.navigateSceneHomeForTab(false, 13);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        SceneHomeActivity page = screen.get();
        VideoItemAdapter feed = (VideoItemAdapter) ((MyViewPager2) waitShown(page, R.id.vp2_vlog_video)).getAdapter();
        waitFor(() -> feed.getViewByPosition(0, R.id.iv_video_comment) != null);
        feed.getViewByPosition(0, R.id.iv_video_comment).performClick();

        // The sheet (its item's margins change a moment later, which looks under layout_root) and its comments.
        waitFor(() -> find(page.getSupportFragmentManager(), CommonCommentFragment.class) != null
                && find(page.getSupportFragmentManager(), CommonCommentFragment.class).getView() != null);
        CommonCommentFragment comments = find(page.getSupportFragmentManager(), CommonCommentFragment.class);
        long end = System.currentTimeMillis() + 800;
        waitFor(() -> System.currentTimeMillis() > end);
        comments.getView().findViewById(com.bralatec.lib_common.R.id.ll_comment_input).performClick();
        DialogFragment[] input = new DialogFragment[1];
        waitFor(() -> (input[0] = (DialogFragment) comments.getChildFragmentManager().findFragmentByTag("InputDialog")) != null
                && input[0].getView() != null);
        ((EditText) input[0].getView().findViewById(com.bralatec.lib_common.R.id.ed_comment_content)).setText("Lovely take");
        input[0].getView().findViewById(com.bralatec.lib_common.R.id.tv_comment_post).performClick();
        RecyclerView list = comments.getView().findViewById(com.bralatec.lib_common.R.id.rv_comment_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && "Lovely take".contentEquals(((TextView)
                list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.bralatec.lib_common.R.id.iv_comment_item_content_en)).getText()));
        screen.pause().stop().destroy();
    }

    @Test
    public void aVlogSharedToAFriendCountsTheShare() {
        RouterMain.navigateSceneHomeForTab(false, 13);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        SceneHomeActivity page = screen.get();
        VideoItemAdapter feed = (VideoItemAdapter) ((MyViewPager2) waitShown(page, R.id.vp2_vlog_video)).getAdapter();
        waitFor(() -> feed.getViewByPosition(0, R.id.tv_share_num) != null);
        assertEquals("0", ((TextView) feed.getViewByPosition(0, R.id.tv_share_num)).getText().toString());
        feed.getViewByPosition(0, R.id.iv_video_share).performClick();

        waitFor(() -> find(page.getSupportFragmentManager(), ShareDialogFragment.class) != null
                && find(page.getSupportFragmentManager(), ShareDialogFragment.class).getView() != null);
        find(page.getSupportFragmentManager(), ShareDialogFragment.class).getView().findViewById(com.bralatec.lib_common.R.id.tvDiptok).performClick();
        RecyclerView[] friends = new RecyclerView[1];
        waitFor(() -> {
            ShareFriendOrGroupFragment f = find(page.getSupportFragmentManager(), ShareFriendOrGroupFragment.class);
            friends[0] = f == null || f.getView() == null ? null : f.getView().findViewById(com.bralatec.lib_common.R.id.recyclerView);
            return friends[0] != null && friends[0].findViewHolderForAdapterPosition(0) != null;
        });
        waitFor(() -> com.hyphenate.chat.EMClient.getInstance().isLoggedIn()); // the share goes through the chat service, signed in after the app
        friends[0].findViewHolderForAdapterPosition(0).itemView.findViewById(com.bralatec.lib_common.R.id.ivInvite).performClick();
        // sent in the chat, then kept as a share record (plaza/share-record/add): the vlog counts one share
        waitFor(() -> "1".contentEquals(((TextView) feed.getViewByPosition(0, R.id.tv_share_num)).getText()));
        screen.pause().stop().destroy();
    }

    @Test
    public void aVlogSharedToWeChatGoesOutWithItsShareCard() {
        RouterMain.navigateSceneHomeForTab(false, 13);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        SceneHomeActivity page = screen.get();
        VideoItemAdapter feed = (VideoItemAdapter) ((MyViewPager2) waitShown(page, R.id.vp2_vlog_video)).getAdapter();
        waitFor(() -> feed.getViewByPosition(0, R.id.iv_video_share) != null);
        String vlog = feed.getData().get(0).id();
        feed.getViewByPosition(0, R.id.iv_video_share).performClick();

        RecyclerView[] platforms = new RecyclerView[1];
        waitFor(() -> {
            ShareThirdFragment f = find(page.getSupportFragmentManager(), ShareThirdFragment.class);
            platforms[0] = f == null || f.getView() == null ? null : f.getView().findViewById(com.bralatec.lib_common.R.id.rv_plat_form);
            return platforms[0] != null && platforms[0].findViewHolderForAdapterPosition(0) != null;
        });
        int before = ShareAction.sharedSoFar().size();
        platforms[0].findViewHolderForAdapterPosition(0).itemView.performClick(); // 微信好友
        // the link is the share card the stand-in forms from the vlog's moment (plaza/share/content), and the share is counted
        waitFor(() -> ShareAction.sharedSoFar().size() > before);
        String shared = ShareAction.sharedSoFar().get(before);
        assertTrue(shared, shared.contains("platform=WEIXIN") && shared.contains("/share/moment/" + vlog + ","));
        waitFor(() -> "1".contentEquals(((TextView) feed.getViewByPosition(0, R.id.tv_share_num)).getText()));
        screen.pause().stop().destroy();
    }

    @Test
    public void aVlogOpenedByItsRouteShowsItsPlayer() {
        // As a shared link of a video moment does (ShareH5EntryHelper).
        Bundle args = new Bundle();
        args.putString("vlog_id", "4101");
        args.putString("vlog_video_entry_type", "share");
        ARouter.getInstance().build("/video/vlogs").with(args).navigation();
        ActivityController<VlogPlayerActivityV2> screen = startNext(VlogPlayerActivityV2.class);
        // The vlog fetched by its id goes to the player fragment in the screen's container.
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_video_play_root) instanceof VlogPlayerFragmentV2);
        MyViewPager2 pager = waitShown(screen.get(), R.id.vp2_vlog_video);
        waitFor(() -> pager.getAdapter().getItemCount() == 1);
        assertEquals("4101", ((VlogItemAdapterV2) pager.getAdapter()).getItem(0).id());
        screen.pause().stop().destroy();
    }

    /** The fragment of this type anywhere under the manager, or null. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void rewardFromTheVlogPlayerMakesAnOrderAndAsksForARechargeWhenCoinsAreShort() {
        // Come from the main screen, so the scene home shows the floating assistant.
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = startNext(MainActivity.class);
        while (VideoScreens.app().getNextStartedActivity() != null) {
        }
        RouterMain.navigateSceneHomeForTab(false, 13);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        SceneHomeActivity page = screen.get();
        MyViewPager2 pager = waitShown(page, R.id.vp2_vlog_video);
        VideoItemAdapter feed = (VideoItemAdapter) pager.getAdapter();
        waitFor(() -> feed.getViewByPosition(0, R.id.ivVideoReward) != null);
        assertTrue(page.findViewById(com.bralatec.lib_base.R.id.iv_assistant_image).isShown());
        // A finger's tap at the button's middle, through the window (the assistant once lay over it).
        Taps.touch(feed.getViewByPosition(0, R.id.ivVideoReward));

        // The reward picker: the reward goods (home/wallet/goods of type 2) beside the wallet (home/user/wallet).
        waitFor(() -> find(page.getSupportFragmentManager(), CommonRewardDialog.class) != null);
        CommonRewardDialog picker = find(page.getSupportFragmentManager(), CommonRewardDialog.class);
        RecyclerView goods = picker.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() == 3 && goods.findViewHolderForAdapterPosition(1) != null);
        // Before an amount is picked the main button already reads its word.
        assertEquals("打赏", ((TextView) picker.requireView().findViewById(R.id.tvGotoReward)).getText().toString());
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        // 18 coins against an empty wallet: 18 short.
        String balance = ((TextView) picker.requireView().findViewById(R.id.tvUserGoldSum)).getText().toString();
        assertTrue(balance, balance.contains("18.00"));
        // 18 coins: home/orders/reward/add makes the order; the empty wallet cannot pay it, so the payment picker opens for a recharge.
        picker.requireView().findViewById(R.id.tvGotoReward).performClick();
        waitFor(() -> find(page.getSupportFragmentManager(), PaymentPickerPopupFragment.class) != null);
        assertTrue(!picker.isAdded() || !picker.isVisible());
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** A reward paid through WeChat reaches the pay app (pay-way/change answers its prepay id), which completes no payment: the app says so. */
    @Test
    public void rewardPaidThroughWechatShowsThePaymentNotCompleted() {
        RouterMain.navigateSceneHomeForTab(false, 13);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        SceneHomeActivity page = screen.get();
        MyViewPager2 pager = waitShown(page, R.id.vp2_vlog_video);
        VideoItemAdapter feed = (VideoItemAdapter) pager.getAdapter();
        waitFor(() -> feed.getViewByPosition(0, R.id.ivVideoReward) != null);
        feed.getViewByPosition(0, R.id.ivVideoReward).performClick();
        waitFor(() -> find(page.getSupportFragmentManager(), CommonRewardDialog.class) != null);
        CommonRewardDialog picker = find(page.getSupportFragmentManager(), CommonRewardDialog.class);
        RecyclerView goods = picker.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() == 3 && goods.findViewHolderForAdapterPosition(1) != null);
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.requireView().findViewById(R.id.tvGotoReward).performClick();
        waitFor(() -> find(page.getSupportFragmentManager(), PaymentPickerPopupFragment.class) != null);
        // 立即支付 with WeChat (ticked): home/orders/wallet/add, pay-way/change, then the pay app's answer.
        // Its tap guard shares the reward icon's (600 ms of wall clock), so a person's pause comes first.
        AppTestRunner.MainLooper.pause();
        find(page.getSupportFragmentManager(), PaymentPickerPopupFragment.class).requireView().findViewById(R.id.llContent).performClick();
        waitFor(() -> "支付未完成，请重新发起支付".equals(ShadowToast.getTextOfLatestToast()));
        screen.pause().stop().destroy();
    }
}
