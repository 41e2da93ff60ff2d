/*
 * Hosts one fragment in a shared container layout, with the fragment chosen from the intent either
 * by a route path or by a fully qualified class name, and an optional argument bundle. On first
 * creation, a non-blank path is tried before the class name. The path goes to RouteCenter, and the
 * class name is created by reflection in initFromIntent. After recreation, the fragment is read
 * back from the saved state under FRAGMENT_TAG, and the replace step is skipped if a fragment of
 * that class is already attached, so it is not added twice.
 */
package com.bralatec.lib_common.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.R

class ContainerActivity : AppCompatActivity() {

    companion object {
        /**
         * This key stores and restores the top fragment in the saved-state bundle, and both
         * onSaveInstanceState overloads use it.
         */
        private const val FRAGMENT_TAG = "content_fragment_tag"

        const val FRAGMENT = "fragment"
        const val FRAGMENT_PATH = "fragment_path"
        const val BUNDLE = "bundle"

        /**
         * The canonical name must name a Fragment class with a public no-argument constructor,
         * because initFromIntent creates it by reflection.
         */
        fun startContainerActivity(
            context: Context,
            canonicalName: String,
            bundle: Bundle? = null
        ) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(FRAGMENT, canonicalName)
            if (bundle != null) {
                intent.putExtra(BUNDLE, bundle)
            }
            context.startActivity(intent)
        }

        /**
         * The path is resolved by RouteCenter.navigate, and its result is cast to BaseFragment.
         */
        fun startContainerPath(
            context: Context,
            path: String,
            bundle: Bundle? = null
        ) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(FRAGMENT_PATH, path)
            if (bundle != null) {
                intent.putExtra(BUNDLE, bundle)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_container)
        BarUtils.transparentStatusBar(this)

        val fragmentManager = supportFragmentManager

        // This is non-null only when the activity is being recreated and a fragment was saved
        // under FRAGMENT_TAG. In that case neither creation branch below runs.
        var contentFragment =
            if (savedInstanceState != null) fragmentManager.getFragment(savedInstanceState, FRAGMENT_TAG) else null

        val fragmentPath = intent.getStringExtra(FRAGMENT_PATH)
        val fragmentClassFullName = intent.getStringExtra(FRAGMENT)

        val fragmentByPath = !fragmentPath.isNullOrBlank()
        val fragmentByClassName = !fragmentClassFullName.isNullOrBlank()

        val bundle = intent.getBundleExtra(BUNDLE)
        // A non-blank path wins even when a class name is also present. Every other case,
        // including a blank path with no class name, goes to initFromIntent.
        if (fragmentByPath) {
            if (contentFragment == null) {
                // The cast throws a ClassCastException if the route resolves to anything other
                // than a BaseFragment.
                contentFragment = RouteCenter.navigate(fragmentPath, bundle) as BaseFragment<*, *>
            }
        } else {
            if (contentFragment == null) {
                contentFragment = initFromIntent(fragmentClassFullName, bundle)
            }
        }

        // This looks the fragment up by class, not by tag. When the restored fragment is already
        // attached, the lookup finds it and the replace is skipped. The replace tag is the simple
        // class name, not FRAGMENT_TAG.
        if (FragmentUtils.findFragment(fragmentManager, contentFragment.javaClass) == null) {
            FragmentUtils.replace(
                fragmentManager,
                contentFragment,
                R.id.rl_common_container_content,
                contentFragment.javaClass.kotlin.simpleName
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // This saves whichever fragment FragmentUtils reports as the top one, which is what
        // onCreate reads back.
        supportFragmentManager.putFragment(outState, FRAGMENT_TAG, FragmentUtils.getTop(supportFragmentManager))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        supportFragmentManager.putFragment(outState, FRAGMENT_TAG, FragmentUtils.getTop(supportFragmentManager))
    }

    /**
     * A null name throws at once. An empty name fails require with an IllegalArgumentException,
     * which none of the catches handle. A class that cannot be found or created is logged, and the
     * method then reaches the final RuntimeException.
     */
    private fun initFromIntent(fragment: String?, bundle: Bundle?): Fragment {
        fragment ?: throw RuntimeException("you must provide a page info to display")
        try {
            require("" != fragment) { "can not find page fragmentName" }
            // newInstance needs an accessible no-argument constructor. A class that is not a
            // Fragment throws a ClassCastException here, and that exception is not caught.
            val fragmentInstance = Class.forName(fragment).newInstance() as Fragment
            if (bundle != null) {
                fragmentInstance.arguments = bundle
            }
            return fragmentInstance
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        throw RuntimeException("fragment initialization failed!")
    }
}
