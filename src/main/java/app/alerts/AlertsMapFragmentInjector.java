/*
 * Assigns the presenter field of AlertsMapFragment, the member injection Dagger performs for that
 * fragment.
 */
package app.alerts;

import com.ixvirio.mysmart911.fragments.main.AlertsMapFragment;

import app.main.PublicAlertsPresenter;

import dagger.MembersInjector;

public abstract class AlertsMapFragmentInjector implements MembersInjector<AlertsMapFragment> {
	public static void injectFragmentField(AlertsMapFragment fragment, PublicAlertsPresenter fieldValue) {
		fragment.presenter = fieldValue;
	}
}
