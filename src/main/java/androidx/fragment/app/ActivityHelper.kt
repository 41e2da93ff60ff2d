/*
 * Removes fragments of one class from an activity's restored fragment state, so they are not
 * restored with it. The Class overload passes the class name to the String overload. That overload
 * takes the fragment manager's saved state out of the activity's saved-state registry and prunes
 * matching records in place.
 */
package androidx.fragment.app

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity

class ActivityHelper {
    companion object {
        fun removeSavedFragment(a: AppCompatActivity, frag: Class<out Any>) {
            val name = frag.name
            removeSavedFragment(a, name)
        }

        // Drops the saved state of fragments with the given class name so they are not restored
        fun removeSavedFragment(a: AppCompatActivity, name: String) {
            // Consuming returns null when nothing was saved under the key or it was already
            // consumed, and then nothing is changed.
            val bundle =
                a.savedStateRegistry?.consumeRestoredStateForKey("android:support:fragments")
            if (bundle != null) {
                val savedState =
                    bundle.getParcelable<Parcelable>("android:support:fragments")
                if (savedState is FragmentManagerState) {
                    // Drops each active record whose class name matches and removes its mWho from
                    // mAdded. Example: records X/"0" and Y/"1" with name X keep only Y/"1", and
                    // "0" leaves mAdded.
                    savedState.mActive.removeAll {
                        if (it.mClassName == name) {
                            savedState.mAdded?.removeAll { pair ->
                                pair == it.mWho
                            }
                            return@removeAll true
                        }
                        return@removeAll false
                    }
                }
            }
        }
    }
}
