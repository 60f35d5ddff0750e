/*
 * Removes a view from the sandbox screen's layout once the animation it listens to ends; start,
 * repeat and cancel have empty handlers.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import sandbox.SandboxBinding;

import checks.NullChecks;

import com.draneren.zenravia.activities.SandboxActivity;

public final class ViewRemovingAnimatorListener implements Animator.AnimatorListener {
    public final SandboxActivity activity;
    public final View view;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public ViewRemovingAnimatorListener(SandboxActivity sandboxActivity, View view) {
        this.activity = sandboxActivity;
        this.view = view;
    }

    /**
     * Animator calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
     * still removes the view.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        // The binding is read when the animation ends, not at construction, so it must still be
        // set at that point.
        SandboxBinding binding = this.activity.binding;
        if (binding != null) {
            ((ConstraintLayout) binding.layout).removeView(this.view);
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }
}
