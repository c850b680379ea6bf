/* Stand-in for the AnyLayer dialog library (not served): its LayerManager listener types under the names the app uses. */
package n.a.a;

import android.animation.Animator;
import android.view.View;

public final class f_2 {

    public interface m_2 {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public interface n_2 {
        void bind(d_2 layer);
    }

    public interface o_2 {
        void onClick(d_2 layer, View view);
    }

    public interface p {
        void onDismissing(d_2 layer);

        void onDismissed(d_2 layer);
    }
}
