package integrity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ixvirio.mysmart911.R;

import app.databinding.IntegrityCheckQaBinding;
import app.di3.InstanceProvider;
import events.LaunchPlayStoreEvent;

/**
 * Tells the user that the app failed its integrity check; its button asks the host, through the
 * bus, to open the Play Store.
 */
public final class IntegrityCheckQaDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntegrityCheckQaBinding binding = IntegrityCheckQaBinding.inflate(inflater, container, false);
        setCancelable(false);
        binding.titleText.setText(R.string.app_integrity_failure_title);
        binding.bodyText.setText(R.string.app_integrity_failure_body);
        binding.positiveActionButton.setOnClickListener(view -> {
            dismiss();
            InstanceProvider.getInstance().post("IntegrityCheckQaDialogFragment", new LaunchPlayStoreEvent());
        });
        return binding.getRoot();
    }
}
