/*
 * An Activity that owns its own LifecycleRegistry and sends key events through KeyEventDispatcher.
 * Both key dispatch methods first offer the event to handlers registered on the decor view, then
 * fall back to the normal Activity path. The lifecycle is driven by ReportFragment, injected in
 * onCreate.
 */
package app.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.KeyEventDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment

abstract class BaseActivity : Activity(), LifecycleOwner, KeyEventDispatcher.Component {
    val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * KeyEventDispatcher calls this to reach the plain Activity dispatch, bypassing the override
     * below so dispatch does not loop back into it.
     */
    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val root = window.decorView
        // A true result means a decor-view handler consumed the event, so normal dispatch is
        // skipped.
        if (KeyEventDispatcher.dispatchBeforeHierarchy(root, event)) return true
        return KeyEventDispatcher.dispatchKeyEvent(this, root, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val root = window.decorView
        if (KeyEventDispatcher.dispatchBeforeHierarchy(root, event)) return true
        return super.dispatchKeyShortcutEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches the fragment that reports lifecycle events into this activity's registry. It
        // must run after super.onCreate.
        ReportFragment.injectIfNeededIn(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Drops the registry to CREATED before state is saved, so observers stop treating the
        // activity as started from this point.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onSaveInstanceState(outState)
    }
}
