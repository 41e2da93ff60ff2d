package com.bralatec.lib_base.common.notes2;

import android.view.Window;

import com.bralatec.lib_base.common.notes2.effects.Effect;

/**
 * Actions of an RTToolbar, carried out by the RTManager it is registered with.
 */
public interface RTToolbarListener {

    /**
     * Applies effect with value to the active editor's selection.
     */
    <V> void onEffectSelected(Effect<V> effect, V value);

    void onPickImage();

    void onUndo();

    void onRedo();

    /**
     * The window the editors live in, or null when unknown.
     */
    Window getHostWindow();
}
