package app.onboarding.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.DialogHibernationBinding;
import app.di.AppComponent2;
import app.navigation2.ActivityNavigator;
import app.ui.input.EnableView;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

/**
 * Dialog with three tap targets. Each one posts its runnable after 300 ms, and repeated taps are
 * ignored until it runs.
 */
public final class HibernationInfoDialog extends BaseDialogFragment {
    private DialogHibernationBinding binding;
    public ActivityNavigator navigator;

    private final DialogHibernationBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injected here rather than in onCreate, so navigator stays null until this point. Listeners
        // read it only when tapped.
        this.injectDependencies();
        View negativeButton = this.getBinding().negativeButton;
        EnableView enableNegativeButton = new EnableView(negativeButton);
        negativeButton.setOnClickListener(new NegativeClickListener(negativeButton, enableNegativeButton, 300L, this));
        View positiveButton = this.getBinding().positiveButton;
        EnableView enablePositiveButton = new EnableView(positiveButton);
        positiveButton.setOnClickListener(new PositiveClickListener(positiveButton, enablePositiveButton, 300L, this));
        // The icon opens a guide page in a custom tab. The buttons either call dismissAllowingStateLoss or open app
        // settings.
        View hibernationIcon = this.getBinding().hibernationIcon;
        EnableView enableHibernationIcon = new EnableView(hibernationIcon);
        hibernationIcon.setOnClickListener(new HibernationClickListener(hibernationIcon, enableHibernationIcon, 300L, this));
    }

    public final ActivityNavigator getNavigator() {
        return this.navigator;
    }

    public final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // There is no presenter to attach. Only setCancelable and setStyle run before super.onCreate.
        this.setCancelable(false);
        this.setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogHibernationBinding.inflate(inflater, container, false);
        // The root view is the binding's scroll view.
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }
}
