package views;

import com.ixvirio.mysmart911.domain.models.registration.PersonModel;

import java.util.ArrayList;

import app.mvp.view.BaseView;

/**
 * View of the person selection (SelectPersonFragment), driven by UserListPresenter.
 */
public interface PersonSelectionView extends BaseView {
    void showPersons(ArrayList<PersonModel> persons);

    void navigateTo(int navId);

    void showNewPersonState();
}
