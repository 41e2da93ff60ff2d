package com.bralatec.lib_common.share;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_my.MeJobsTest.signIn;
import static com.bralatec.module_my.MeJobsTest.start;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.share.dialog.ShareDialogFragment;
import com.bralatec.lib_common.share.fragment.ShareFriendOrGroupFragment;
import com.bralatec.module_my.activity.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The shared dialogs (jobs G1 ...), as the screens that use them open them, on the stand-in's data. */
@RunWith(AppTestRunner.class)
public class SharedDialogsTest {

    /** G1: the share sheet's in-app side lists the user's friends and the groups they joined. */
    @Test
    public void shareSheetListsFriendsAndJoinedGroups() {
        signIn();
        RouterUserCenter.navigateUserCenterScreen("1003");
        ActivityController<UserCenterActivity> page = start(UserCenterActivity.class);
        page.get().findViewById(com.bralatec.module_login.R.id.imgShare).performClick();
        waitFor(() -> find(page.get().getSupportFragmentManager(), ShareDialogFragment.class) != null);
        View sheet = find(page.get().getSupportFragmentManager(), ShareDialogFragment.class).getView();
        sheet.findViewById(R.id.tvDiptok).performClick();

        List<String> names = new ArrayList<>();
        waitFor(() -> {
            names.clear();
            collect(page.get().getSupportFragmentManager(), names);
            return names.containsAll(List.of("Tom", "Anna", "English Corner", "Movie Lovers"));
        });
        page.pause().stop().destroy();
    }

    /** The names the share sheet's friend and group pages show. */
    private static void collect(FragmentManager fm, List<String> names) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ShareFriendOrGroupFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                for (int i = 0; i < list.getChildCount(); i++) {
                    names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
                }
            }
            collect(f.getChildFragmentManager(), names);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
