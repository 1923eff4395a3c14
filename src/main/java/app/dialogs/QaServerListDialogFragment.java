/*
 * A dialog that lists servers from the SwitchQaServerModel passed to its constructor and lets the
 * user pick one. onViewCreated closes the dialog at once when there is no model; otherwise it
 * wires the adapter, asks the presenter to renderServers and binds the buttons. The adapter's
 * selection callback recolors and enables submit, and submit passes the adapter's selected server
 * to selectServer. onServerListSuccess tells the host listener, if any, posts under
 * "QA_SERVER_LIST_SUCCESS" and closes the dialog.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModel;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;

import java.util.List;
import java.util.Objects;

import accountsettings.SwitchQaServerPresenter;
import app.databinding.DialogQaServerListBinding;
import app.di.AppComponent2;
import app.di3.InstanceProvider;
import app.person.adapter.SwitchQaServerAdapter;
import app.ui.input.EnableView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import qaview.QaServerListView;
import text.html.HtmlUtils;

public final class QaServerListDialogFragment extends DialogFragment implements QaServerListView {
    public static final Companion Companion = new Companion(null);
    /**
     * Created per instance in the constructor; it holds the items and the current selection that
     * submit reads.
     */
    private final SwitchQaServerAdapter adapter;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private OnServerListListener listener;
    /**
     * Null when the no-argument constructor is used, which makes onViewCreated dismiss the dialog.
     */
    private final SwitchQaServerModel model;
    /**
     * Public so QaServerListDialogMembersInjector can assign it.
     */
    public SwitchQaServerPresenter presenter;
    private DialogQaServerListBinding binding;

    /**
     * Empty holder exposed through the static Companion field; the marker argument is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public interface OnServerListListener {
        void onServerListLoaded();
    }

    public static final DialogQaServerListBinding getBindingOf(QaServerListDialogFragment thisRef) {
        return thisRef.requireBinding();
    }

    public static final SwitchQaServerAdapter getAdapterOf(QaServerListDialogFragment thisRef) {
        return thisRef.adapter;
    }

    private final DialogQaServerListBinding requireBinding() {
        DialogQaServerListBinding dialogQaServerListBinding = this.binding;
        Objects.requireNonNull(dialogQaServerListBinding);
        return dialogQaServerListBinding;
    }

    public final SwitchQaServerPresenter getPresenter() {
        return this.presenter;
    }

    private final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    private final void setupRecyclerView() {
        // Set before the adapter is attached. The callback does nothing when detached; otherwise
        // it colors submit from the given color resource and sets its enabled state.
        this.adapter.setSelectionListener(new SwitchQaServerAdapter.ServerSelectionListener() {
            @Override
            public void setHighlight(boolean enabled, int colorRes) {
                Context context = QaServerListDialogFragment.this.getContext();
                if (context != null) {
                    QaServerListDialogFragment fragment = QaServerListDialogFragment.this;
                    QaServerListDialogFragment.getBindingOf(fragment).submitButton.setBackgroundColor(ContextCompat.getColor(context, colorRes));
                    QaServerListDialogFragment.getBindingOf(fragment).submitButton.setEnabled(enabled);
                }
            }
        });
        requireBinding().serverRecyclerView.setAdapter(this.adapter);
        requireBinding().serverRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    // Clicks are ignored while a button is disabled; EnableView re-enables it after the delay.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The framework recreates fragments through the no-argument constructor, so a restored
        // dialog has no model and closes here before any setup.
        if (this.model == null) {
            dismissAllowingStateLoss();
            return;
        }
        setupRecyclerView();
        getPresenter().renderServers(this.model);
        View cancelButton = requireBinding().cancelButton;
        EnableView cancelEnableView = new EnableView(cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (cancelButton.isEnabled()) {
                    cancelButton.setEnabled(false);
                    cancelButton.postDelayed(cancelEnableView, 300L);
                    QaServerListDialogFragment.this.dismissAllowingStateLoss();
                }
            }
        });
        View submitButton = requireBinding().submitButton;
        EnableView submitEnableView = new EnableView(submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (submitButton.isEnabled()) {
                    submitButton.setEnabled(false);
                    submitButton.postDelayed(submitEnableView, 300L);
                    // A null selection sends nothing; the button still comes back after the delay.
                    SwitchQaServerModelData selectedServer = QaServerListDialogFragment.getAdapterOf(QaServerListDialogFragment.this).getSelectedServer();
                    if (selectedServer != null) {
                        QaServerListDialogFragment.this.getPresenter().selectServer(selectedServer);
                    }
                }
            }
        });
    }

    @Override
    public void showServers(String preSelectedQaServerName, List qAServers) {
        this.adapter.setSelectedName(preSelectedQaServerName);
        this.adapter.setItems(qAServers);
    }

    @Override
    public void showSelectedServer(String selectedServer) {
        // selectedServer fills the format argument of environment_change_modal_body, and the
        // result is parsed as HTML for display.
        requireBinding().serverInstructionText.setText(HtmlUtils.fromHtmlCompat(getString(R.string.environment_change_modal_body, selectedServer)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without OnServerListListener throws ClassCastException here, which is caught
            // and leaves listener null.
            this.listener = (OnServerListListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme2);
        injectDependencies();
        // The view is given here and again in onStart; onStop clears it.
        getPresenter().setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogQaServerListBinding.inflate(inflater, container, false);
        return requireBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.disposables.clear();
    }

    public QaServerListDialogFragment() {
        // Delegates with a null model.
        this(null);
    }

    public QaServerListDialogFragment(SwitchQaServerModel model) {
        super();
        this.model = model;
        this.adapter = new SwitchQaServerAdapter();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onServerListSuccess() {
        OnServerListListener onServerListListener = this.listener;
        if (onServerListListener != null) {
            onServerListListener.onServerListLoaded();
        }
        // The payload is a new plain Object on each call.
        InstanceProvider.getInstance().post("QA_SERVER_LIST_SUCCESS", new Object());
        dismissAllowingStateLoss();
    }
}
