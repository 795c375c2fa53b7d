package app.messages;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// Empty room at the end of a unit, so that its last section can scroll up to the top.
public class SpacerFragment extends Fragment {

	public SpacerFragment() {
	}

	// The units pass 0: there is one kind of this fragment.
	public SpacerFragment(int mode) {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View spacer = new View(getActivity());
		spacer.setMinimumHeight((int) (getResources().getDisplayMetrics().density * 400));
		return spacer;
	}
}
