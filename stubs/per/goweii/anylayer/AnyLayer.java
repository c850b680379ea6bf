/* Stand-in for the AnyLayer dialog library (not served): its AnyLayer, a full-screen android.app.Dialog with a background colour and the content layout placed by gravity. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setters store options on a builder. show() inflates the layout into a FrameLayout root, applies
 * gravity and background, wires the click listeners registered by view id, and opens a full-screen
 * translucent Dialog whose cancel() routes to dismiss(). The binder runs after the dialog is
 * shown. The in-animation starts on the first pre-draw, and only if the layer is still showing.
 * dismiss() cancels the in-animation and calls onDismissing. It then plays the out-animation and
 * removes the dialog when that ends, or removes it at once if there is no out-animator or the
 * activity is finishing. A negative dim amount or duration leaves the value unset.
 */
public class AnyLayer {

    private final Context context;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private float dimAmount = -1f;
    private long animDuration = -1L;
    private LayerManager.IAnim anim;
    private LayerManager.IDataBinder binder;
    private LayerManager.OnLayerDismissListener dismissListener;
    private final Map<Integer, LayerManager.OnLayerClickListener> clicks = new LinkedHashMap<>();
    private FrameLayout root;
    private View content;
    private Dialog dialog;
    private Animator inAnimator;
    private boolean showing;

    private AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public AnyLayer animDuration(long duration) {
        animDuration = duration;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.anim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        this.binder = binder;
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public AnyLayer onClick(LayerManager.OnLayerClickListener listener, int viewId) {
        return onClick(viewId, listener);
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, (layer, view) -> {
            if (listener != null) {
                listener.onClick(layer, view);
            }
            layer.dismiss();
        });
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, int... viewIds) {
        onClickToDismiss(viewId, (LayerManager.OnLayerClickListener) null);
        for (int id : viewIds) {
            onClickToDismiss(id, (LayerManager.OnLayerClickListener) null);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) content().findViewById(viewId);
    }

    public void show() {
        if (dialog != null) {
            return;
        }
        content();
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        root.setBackgroundColor(backgroundColor);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> click : clicks.entrySet()) {
            LayerManager.OnLayerClickListener listener = click.getValue();
            content.findViewById(click.getKey()).setOnClickListener(v -> listener.onClick(this, v));
        }
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void cancel() {
                AnyLayer.this.dismiss();
            }
        };
        dialog.setCancelable(cancelableOnClickKeyBack);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (dimAmount >= 0f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        showing = true;
        dialog.show();
        if (binder != null) {
            binder.bind(this);
        }
        if (anim != null) {
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (showing) {
                        inAnimator = start(anim.inAnim(content));
                    }
                    return true;
                }
            });
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (inAnimator != null) {
            inAnimator.cancel();
        }
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        Animator out = anim == null ? null : anim.outAnim(content);
        if (out == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            remove();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        start(out);
    }

    public boolean isShow() {
        return showing;
    }

    private View content() {
        if (content == null) {
            root = new FrameLayout(context);
            content = LayoutInflater.from(context).inflate(layoutId, root, false);
            content.setClickable(true);
            root.addView(content);
        }
        return content;
    }

    private Animator start(Animator animator) {
        if (animator != null) {
            if (animDuration >= 0L) {
                animator.setDuration(animDuration);
            }
            animator.start();
        }
        return animator;
    }

    private void remove() {
        dialog.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }
}
