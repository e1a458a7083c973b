/*
 * Checks that CallbackDelegate passes setOn(true) and setOn(false), in that order, to the
 * FlashControl it wraps, and that delegates built without a control accept both calls without
 * throwing. Only the first delegate's control records anything.
 */
package com.dorlavia.android.util.widget.preference;

import static org.junit.Assert.assertEquals;

import app.flash.FlashControl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CallbackDelegateTest {

    @Test
    public void setOnPassesBothWaysWithAControlAndIgnoresOnWithout() {
        final List<Boolean> calls = new ArrayList<>();
        CallbackDelegate delegate = new CallbackDelegate(new FlashControl() {
            @Override public void release() { }
            @Override public void setOn(boolean on) { calls.add(on); }
            @Override public void prepare() { }
        });

        delegate.setOn(true);
        delegate.setOn(false);
        new CallbackDelegate().setOn(true);
        new CallbackDelegate().setOn(false);

        assertEquals(List.of(true, false), calls);
    }
}
