/*
 * Shows one fixed welcome image by inflating its view binding in onCreateView and returning the
 * binding's root layout. The binding field is set only there, and getBinding reads it.
 */
package navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvirio.mysmart911.fragments.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.WelcomeCellPhoneImageBinding;

public final class WelcomeCellPhoneImageFragment extends BaseFragment {
    private WelcomeCellPhoneImageBinding binding;

    /**
     * Throws NullPointerException through Intrinsics.checkNotNull if called before onCreateView
     * has set binding.
     */
    private final WelcomeCellPhoneImageBinding getBinding() {
        WelcomeCellPhoneImageBinding welcomeCellPhoneImageBinding = binding;
        Intrinsics.checkNotNull(welcomeCellPhoneImageBinding);
        return welcomeCellPhoneImageBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching, so container only supplies layout parameters; the returned
        // root is added by the fragment framework.
        binding = WelcomeCellPhoneImageBinding.inflate(inflater, container, false);
        RelativeLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
