/*
 * Drives a multi-step vehicle valuation form shown in a RecyclerView: each choice of make, model,
 * year, body style, drive type, transmission and trim narrows the options for the next section,
 * and the later sections collect mileage, condition, accident history and postal code. Lists come
 * either from network async tasks or from the form data saved in SharedPreferences on the last
 * submit. Every selection callback hides and resets the sections after it before loading the next
 * list. So changing an early answer always clears the later ones, and a list with one entry is
 * auto-selected and the flow continues. Submitting requests an estimate, saves the form and opens
 * the results screen.
 */
package ca.zalbezo.userapp.valuation.form;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.ui.R;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.network.asyntasks.valuation.GetAllEstimateAsyncTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.valuation.GetMakeListAsyncTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.valuation.GetModelListAsyncTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.valuation.GetTrimListAsyncTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.valuation.GetYearListAsyncTask;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.legacy.util.JSONHelper;
import ca.zalbezo.userapp.legacy.util.ListHelper;
import ca.zalbezo.userapp.valuation.PersistenceHelper;
import ca.zalbezo.userapp.valuation.form.sectiondata.BaseValuationFormSection;
import ca.zalbezo.userapp.valuation.form.sectiondata.BaseValuationFormSection.Type;
import ca.zalbezo.userapp.valuation.form.sectiondata.DropdownListSection;
import ca.zalbezo.userapp.valuation.form.sectiondata.KilometerSection;
import ca.zalbezo.userapp.valuation.form.sectiondata.PostalCodeSection;
import ca.zalbezo.userapp.valuation.form.sectiondata.SegmentedSection;
import ca.zalbezo.userapp.valuation.models.AllEstimate;
import ca.zalbezo.userapp.valuation.models.Make;
import ca.zalbezo.userapp.valuation.models.Model;
import ca.zalbezo.userapp.valuation.models.Trim;
import ca.zalbezo.userapp.valuation.models.TrimHelper;
import ca.zalbezo.userapp.valuation.models.Year;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.SnackBarHelper;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the listener for every form section, so all user edits come back through
 * onSectionClicked and the onSectionValueChanged overloads, and the controller pushes state back
 * into the sections through the adapter.
 */
@Instrumented
public class ValuationFormController implements BaseValuationFormSection.ValuationSectionListener {
  /**
   * Segment index of the default accident answer; init lists the options as yes then no, so index
   * 1 means "no", which matches the false default of the accident field.
   */
  public static final int DEFAULT_SELECTED_ACCIDENT = 1;
  /**
   * Segment index of the default condition; init lists excellent, good, fair, so index 1 is
   * "good", the same value init assigns to the condition field.
   */
  public static final int DEFAULT_SELECTED_CONDITION = 1;

  private GetMakeListAsyncTask.GetMakeListAsyncTaskListener makeListListener;
  /**
   * The task fields are kept so each load method can see whether the previous request of the same
   * kind is still running and skip starting another one.
   */
  private GetMakeListAsyncTask makeListTask;
  private Make make;
  /**
   * The make, model and year lists are the sources that dropdown selection indices refer to, so
   * each list must stay in the same order as the strings given to its section.
   */
  private List<Make> makeList;
  private GetModelListAsyncTask modelListTask;
  private Model model;
  private List<Model> modelList;
  private GetYearListAsyncTask yearListTask;
  private Year year;
  private List<Year> yearList;
  private GetTrimListAsyncTask trimListTask;
  private Trim trim;
  /**
   * Every trim returned for the chosen model and year; body style, drive type and transmission
   * options are all derived from this list.
   */
  private List<Trim> trimList;
  /**
   * The subset of trimList that matches the chosen body style, drive type and transmission; Trim
   * section indices, the saved "Trim" position and the final trim all refer into this list, not
   * into trimList.
   */
  private List<Trim> filteredTrimList;
  private List<String> bodyStyleList;
  private String bodyStyle;
  private List<String> driveTrainTypeList;
  private String driveTrainType;
  private List<String> transmissionList;
  private String transmission;
  /**
   * Raw value reported by the Kilometres section; isFormValid needs it above zero.
   */
  private int mileage;
  private Condition condition;
  private boolean accident;
  private String postalCode;
  private ValuationFormAdapter adapter;
  private RecyclerView recyclerView;
  private ValuationFormControllerListener listener;
  /**
   * Bound to the main looper so notifyFormChanged can defer and coalesce its submit-visibility
   * check onto the UI thread.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());
  /**
   * Used for the snackbar view and for the context that feedback events need.
   */
  private ValuationFormFragment fragment;

  /**
   * Only stores its collaborators; init must be called afterwards to build the sections and start
   * loading.
   */
  public ValuationFormController(ValuationFormFragment fragment, ValuationFormAdapter adapter, RecyclerView rv, ValuationFormControllerListener listener) {
    super();
    this.fragment = fragment;
    this.adapter = adapter;
    this.recyclerView = rv;
    this.listener = listener;
  }

  /**
   * Fetches the years for the given model, shows them newest first in the Year dropdown, and
   * auto-selects the only year when just one comes back.
   */
  private void loadYearList(Model model) {
    ATLog.d(getClass().getCanonicalName(), "loadYearList");

    // While an earlier year request is still alive this call returns without doing anything, so
    // the model argument of the second call is dropped.
    if (ATAsyncTask.isTaskAlive(yearListTask)) {
      ATLog.d(getClass().getCanonicalName(), "loadTrimList: Previous task is unfinished and returning.");
      return;
    }

    // Both callbacks end with setLoading(false), so the listener's loading indicator is cleared on
    // success and on error alike.
    yearListTask = new GetYearListAsyncTask(model, new GetYearListAsyncTask.GetYearListAsyncTaskListener() {
      @Override
      public void onError(String message) {
        ATLog.e(getClass().getCanonicalName(), "onError: " + message);
        setLoading(false);
        showErrorMessage(ATApp.getApp().getString(R.string.error_network_please_try_again));
      }

      @Override
      public void onSuccess(List<Year> yearList) {
        ATLog.d(getClass().getCanonicalName(), "onSuccess: " + yearList);
        // The returned list itself is stored and then sorted in place, so the field and the
        // dropdown strings share the same descending order and indices line up.
        ValuationFormController.this.yearList = yearList;

        //Sort the years in descending order
        Collections.sort(yearList, new Comparator<Year>() {
          @Override
          public int compare(Year yearLeft, Year yearRight) {
            // Negating the string comparison reverses the natural order; for example "2017",
            // "2019", "2018" sort to "2019", "2018", "2017" because the year names are compared as
            // text.
            return -yearLeft.getYearName().compareTo(yearRight.getYearName());
          }
        });

        // The Year section is built as a DropdownListSection by init, which this cast relies on.
        DropdownListSection dropdownListSection = (DropdownListSection) adapter.getFormSection(BaseValuationFormSection.Type.Year);
        List<String> listOfYearStrings = new ArrayList<>();

        for (Year year : ValuationFormController.this.yearList) {
          listOfYearStrings.add(year.getYearName());
        }
        dropdownListSection.setStringList(listOfYearStrings);
        dropdownListSection.setEnabled(true);

        //Select the only option when there is only one
        if (ValuationFormController.this.yearList.size() == 1) {
          // Reporting the auto-selection through onSectionValueChanged sets the year field and
          // starts the trim request, the same as if the user had picked it.
          dropdownListSection.setSelected(0);
          onSectionValueChanged(BaseValuationFormSection.Type.Year, 0, ValuationFormController.this.yearList.get(0).getYearName());
        }

        // The row is refreshed after the single-year cascade so the adapter redraws the final
        // state of the section.
        adapter.notifyItemChangedForSectionItemType(BaseValuationFormSection.Type.Year);
        setLoading(false);
      }
    });
    yearListTask.execute();
    setLoading(true);
  }

  /**
   * Returns each named section to an empty, disabled, unselected state and drops the controller's
   * matching list and selection, so stale choices from an earlier make, model or year cannot
   * survive a change upstream.
   */
  private void resetSections(BaseValuationFormSection.Type... sectionTypes) {
    ATLog.d(getClass().getCanonicalName(), "resetSections: " + Arrays.asList(sectionTypes));

    BaseValuationFormSection formSection;

    for (BaseValuationFormSection.Type sectionType : sectionTypes) {

      formSection = adapter.getFormSection(sectionType);
      formSection.clear();
      formSection.setEnabled(false);
      // An index of -1 is the "nothing selected" value used throughout this class, for example in
      // the restore methods and the change handlers.
      formSection.setSelected(-1);

      // Only Model, Trim and Year have their backing list and selection cleared here; BodyStyle,
      // DriveTrain and Transmission keep their field values until their own change callback
      // overwrites them.
      switch (sectionType) {
        case Model:
          if (modelList != null) {
            // clear() empties the same list object the section and any caller of getModelList
            // hold, rather than replacing the reference; the selection is only nulled when a list
            // existed.
            modelList.clear();
            model = null;
          }
          break;
        case Trim:
          // Only the filtered trim list is emptied; the full trimList stays, so drive types and
          // transmissions can be derived again without another request.
          if (filteredTrimList != null) {
            filteredTrimList.clear();
            trim = null;
          }
          break;
        case Year:
          if (yearList != null) {
            yearList.clear();
            year = null;
          }
          break;
        // The segmented Condition and Accident sections go back to their default indices instead
        // of staying at -1.
        case Condition:
          formSection.setSelected(DEFAULT_SELECTED_CONDITION);
          break;
        case Accident:
          formSection.setSelected(DEFAULT_SELECTED_ACCIDENT);
          break;
      }
    }

    // A full data-set refresh follows because several rows may have changed at once.
    adapter.notifyDataSetChanged();
  }

  /**
   * Rebuilds the whole form from the saved keys, then enables Submit. The order follows the form's
   * dependency chain, and each restore reads only its own list and index keys.
   */
  private void restoreFormData(SharedPreferences sharedPreferences) {
    try {
      restoreMake(sharedPreferences);
      restoreModel(sharedPreferences);
      restoreYear(sharedPreferences);
      restoreBodyStyle(sharedPreferences);
      restoreDriveTrain(sharedPreferences);
      restoreTransmission(sharedPreferences);
      restoreTrimList(sharedPreferences);
      restoreTrim(sharedPreferences);
      restoreKilometres(sharedPreferences);
      // restoreCondition and restoreAccident call onSectionValueChanged, which posts the
      // submit-visibility check; that posted check runs only after this method returns, so it sees
      // every restored field.
      restoreCondition(sharedPreferences);
      restoreAccident(sharedPreferences);
      restorePostalCode(sharedPreferences);
      // Submit is enabled without a validity check; its visibility is still decided by the posted
      // isFormValid check.
      adapter.getFormSection(BaseValuationFormSection.Type.Submit).setEnabled(true);
      adapter.notifyDataSetChanged();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Re-selects the stored accident index (default 1 when absent) and feeds it through the change
   * handler, so the accident field is set as well as the section.
   */
  private void restoreAccident(SharedPreferences sharedPreferences) throws JSONException {
    SegmentedSection section = (SegmentedSection) adapter.getFormSection(BaseValuationFormSection.Type.Accident);
    int integer = sharedPreferences.getInt("Accident", DEFAULT_SELECTED_ACCIDENT);
    section.setSelected(integer, true);
    section.setVisibility(View.VISIBLE);
    // Going through onSectionValueChanged maps the index to the accident boolean; index 0 gives
    // true and 1 gives false.
    onSectionValueChanged(BaseValuationFormSection.Type.Accident, integer);
  }

  private void restoreTrimList(SharedPreferences sharedPreferences) throws JSONException {
    // An absent key gives the empty string, and new JSONArray("") throws JSONException, which ends
    // restoreFormData early.
    String savedTrimListString = sharedPreferences.getString("TrimList", "");
    JSONArray savedTrimListJSON = new JSONArray(savedTrimListString);
    // The full trim list has no section of its own; it is restored only so later body-style or
    // drive-type changes can filter it again.
    trimList = (List<Trim>) JSONHelper.fromJSONArray(Trim.class, savedTrimListJSON);
  }

  /**
   * Restores the body style options and selection. A stored position of -1 leaves bodyStyle
   * unchanged and the dropdown unselected.
   */
  private void restoreBodyStyle(SharedPreferences sharedPreferences) throws JSONException {
    DropdownListSection section = (DropdownListSection) adapter.getFormSection(BaseValuationFormSection.Type.BodyStyle);

    JSONArray savedBodyStyleListJSON = new JSONArray(sharedPreferences.getString("BodyStyleList", ""));
    bodyStyleList = JSONHelper.fromJSONArrayToStringList(savedBodyStyleListJSON);
    section.setStringList(bodyStyleList);

    int position = sharedPreferences.getInt("BodyStyle", -1);
    if (position >= 0) {
      // The stored index is applied to the list saved with it; an index beyond that list throws
      // IndexOutOfBoundsException, which the JSONException handler does not catch.
      bodyStyle = bodyStyleList.get(position);
    }
    section.setSelected(position, false);
    section.setEnabled(true);
    section.setVisibility(View.VISIBLE);

    // With a single body style the section stays hidden, matching loadBodyStyleList, which
    // auto-selects and hides single options.
    if (bodyStyleList.size() == 1) {
      section.setVisibility(View.GONE);
    }
  }

  /**
   * Restores the condition index (default 1, "good") and maps it to the condition field through
   * onSectionValueChanged.
   */
  private void restoreCondition(SharedPreferences sharedPreferences) throws JSONException {
    SegmentedSection section = (SegmentedSection) adapter.getFormSection(BaseValuationFormSection.Type.Condition);
    int integer = sharedPreferences.getInt("Condition", ValuationFormController.DEFAULT_SELECTED_CONDITION);
    section.setSelected(integer, true);
    section.setVisibility(View.VISIBLE);
    onSectionValueChanged(BaseValuationFormSection.Type.Condition, integer);
  }

  /**
   * Restores drive types the same way as body styles, reading the "DrivetrainList" and
   * "Drivetrain" keys that saveDriveTrain writes.
   */
  private void restoreDriveTrain(SharedPreferences sharedPreferences) throws JSONException {
    DropdownListSection section = (DropdownListSection) adapter.getFormSection(BaseValuationFormSection.Type.DriveTrain);

    JSONArray savedDrivetrainListJSON = new JSONArray(sharedPreferences.getString("DrivetrainList", ""));
    driveTrainTypeList = JSONHelper.fromJSONArrayToStringList(savedDrivetrainListJSON);
    section.setStringList(driveTrainTypeList);

    int position = sharedPreferences.getInt("Drivetrain", -1);
    if (position >= 0) {
      driveTrainType = driveTrainTypeList.get(position);
    }
    section.setSelected(position, false);
    section.setEnabled(true);
    section.setVisibility(View.VISIBLE);

    if (driveTrainTypeList.size() == 1) {
      section.setVisibility(View.GONE);
    }
  }

  /**
   * Restores the filtered trims, because the saved "Trim" index refers into that list; the
   * dropdown shows each trim's name.
   */
  private void restoreTrim(SharedPreferences sharedPreferences) throws JSONException {
    DropdownListSection section = (DropdownListSection) adapter.getFormSection(BaseValuationFormSection.Type.Trim);

    JSONArray savedFilteredTrimListJSON = new JSONArray(sharedPreferences.getString("FilteredTrimList", ""));
    filteredTrimList = (List<Trim>) JSONHelper.fromJSONArray(Trim.class, savedFilteredTrimListJSON);
    section.setStringList(ListHelper.map(filteredTrimList, new ListHelper.Mapper() {
      @Override
      public Object map(Object item) {
        return ((Trim) item).getName();
      }
    }));

    int position = sharedPreferences.getInt("Trim", -1);
    if (position >= 0) {
      trim = filteredTrimList.get(position);
    }
    section.setSelected(position, false);
    section.setEnabled(true);
    section.setVisibility(View.VISIBLE);
  }

  /**
   * Restores the make options and selection; Make is left at the visibility init gave it, since
   * init already shows it.
   */
  private void restoreMake(SharedPreferences sharedPreferences) throws JSONException {
    DropdownListSection section = (DropdownListSection) adapter.getFormSection(BaseValuationFormSection.Type.Make);
    String savedMakeListString = sharedPreferences.getString("MakeList", "");
    JSONArray savedMakeListJSON = new JSONArray(savedMakeListString);
    makeList = (List<Make>) JSONHelper.fromJSONArray(Make.class, savedMakeListJSON);

    section.setStringList(ListHelper.map(makeList, new ListHelper.Mapper() {
      @Override
      public Object map(Object item) {
        return ((Make) item).getMakeName();
      }
    }));

    int position = sharedPreferences.getInt("Make", -1);
    if (position >= 0) {
      make = makeList.get(position);
    }
    section.setSelected(position, false);
    section.setEnabled(true);
  }

  /**
   * The key spelling must stay identical to the one saveKilometres writes; an absent key gives
   * mileage 0, which keeps isFormValid false.
   */
  private void restoreKilometres(SharedPreferences sharedPreferences) throws JSONException {
    KilometerSection section = (KilometerSection) adapter.getFormSection(BaseValuationFormSection.Type.Kilometres);
    mileage = sharedPreferences.getInt("Kilomotres", 0);
    section.setValue(mileage);
    section.setVisibility(View.VISIBLE);
  }

  private void restoreModel(SharedPreferences sharedPreferences) throws JSONException {
    DropdownListSection section = (DropdownListSection) adapter.getFormSection(BaseValuationFormSection.Type.Model);
    String savedModelListString = sharedPreferences.getString("ModelList", "");
    JSONArray savedModelListJSON = new JSONArray(savedModelListString);
    modelList = (List<Model>) JSONHelper.fromJSONArray(Model.class, savedModelListJSON);
    section.setStringList(ListHelper.map(modelList, new ListHelper.Mapper() {
      @Override
      public Object map(Object item) {
        return ((Model) item).getModelName();
      }
    }));

    int position = sharedPreferences.getInt("Model", -1);
    if (position >= 0) {
      model = modelList.get(position);
    }
    section.setSelected(position, false);
    section.setEnabled(true);
  }

  /**
   * An absent key restores an empty postal code, which also fails isFormValid until the user
   * enters one.
   */
  private void restorePostalCode(SharedPreferences sharedPreferences) throws JSONException {
    PostalCodeSection section = (PostalCodeSection) adapter.getFormSection(BaseValuationFormSection.Type.PostalCode);
    String string = sharedPreferences.getString("PostalCode", "");
    section.setValue(string);
    section.setVisibility(View.VISIBLE);
    postalCode = string;
  }

  private void restoreTransmission(SharedPreferences sharedPreferences) throws JSONException {
    DropdownListSection section = (DropdownListSection) adapter.getFormSection(BaseValuationFormSection.Type.Transmission);

    JSONArray savedTransmissionListJSON = new JSONArray(sharedPreferences.getString("TransmissionList", ""));
    transmissionList = JSONHelper.fromJSONArrayToStringList(savedTransmissionListJSON);
    section.setStringList(transmissionList);

    int position = sharedPreferences.getInt("Transmission", -1);
    if (position >= 0) {
      transmission = transmissionList.get(position);
    }

    section.setSelected(position, false);
    section.setEnabled(true);
    section.setVisibility(View.VISIBLE);

    if (transmissionList.size() == 1) {
      section.setVisibility(View.GONE);
    }
  }

  /**
   * The saved year list is already in descending order, because it was stored after loadYearList
   * sorted it.
   */
  private void restoreYear(SharedPreferences sharedPreferences) throws JSONException {
    DropdownListSection section = (DropdownListSection) adapter.getFormSection(BaseValuationFormSection.Type.Year);
    String savedYearListString = sharedPreferences.getString("YearList", "");
    JSONArray savedYearListJSON = new JSONArray(savedYearListString);
    yearList = (List<Year>) JSONHelper.fromJSONArray(Year.class, savedYearListJSON);
    section.setStringList(ListHelper.map(yearList, new ListHelper.Mapper() {
      @Override
      public Object map(Object item) {
        return ((Year) item).getYearName();
      }
    }));

    int position = sharedPreferences.getInt("Year", -1);
    if (position >= 0) {
      year = yearList.get(position);
    }
    section.setSelected(position, false);
    section.setEnabled(true);
  }

  /**
   * Writes every section's selection index together with the list it indexes into, so
   * restoreFormData can apply each index to the matching list on the next launch.
   */
  private void saveFormData() {
    SharedPreferences sharedPreferences = PersistenceHelper.getSharedPreferences();
    SharedPreferences.Editor editor = sharedPreferences.edit();

    saveMake(editor);
    saveModel(editor);
    saveYear(editor);
    saveBodyStyle(editor);
    saveDriveTrain(editor);
    saveTransmission(editor);
    saveTrim(editor);
    saveKilometres(editor);
    saveCondition(editor);
    saveAccident(editor);
    savePostalCode(editor);
  }

  /**
   * Every save helper shares one editor and calls apply(); each apply pushes all edits made on
   * that editor so far, so the last call covers all keys.
   */
  private void saveAccident(SharedPreferences.Editor editor) {
    BaseValuationFormSection section = adapter.getFormSection(BaseValuationFormSection.Type.Accident);
    int listIndex = section.getSelected();
    editor.putInt("Accident", listIndex);
    editor.apply();
  }

  private void saveBodyStyle(SharedPreferences.Editor editor) {
    BaseValuationFormSection section = adapter.getFormSection(BaseValuationFormSection.Type.BodyStyle);
    int listIndex = section.getSelected();
    editor.putInt("BodyStyle", listIndex);

    // Body style, drive type and transmission lists are plain strings, while make, model, year and
    // trim lists are serialized from model objects with toJSONArray.
    JSONArray jsonListString = JSONHelper.fromStringListToJSONArray(bodyStyleList);
    editor.putString("BodyStyleList", jsonListString.toString());
    editor.apply();
  }

  private void saveCondition(SharedPreferences.Editor editor) {
    BaseValuationFormSection section = adapter.getFormSection(BaseValuationFormSection.Type.Condition);
    int listIndex = section.getSelected();

    editor.putInt("Condition", listIndex);
    editor.apply();
  }

  private void saveDriveTrain(SharedPreferences.Editor editor) {
    BaseValuationFormSection section = adapter.getFormSection(BaseValuationFormSection.Type.DriveTrain);
    int listIndex = section.getSelected();

    editor.putInt("Drivetrain", listIndex);

    JSONArray jsonListString = JSONHelper.fromStringListToJSONArray(driveTrainTypeList);
    editor.putString("DrivetrainList", jsonListString.toString());
    editor.apply();
  }

  /**
   * Mileage is saved from the controller field, not read from the section.
   */
  private void saveKilometres(SharedPreferences.Editor editor) {
    editor.putInt("Kilomotres", mileage);
    editor.apply();
  }

  private void saveMake(SharedPreferences.Editor editor) {
    BaseValuationFormSection section = adapter.getFormSection(BaseValuationFormSection.Type.Make);
    int listIndex = section.getSelected();
    editor.putInt("Make", listIndex);

    // The make list is saved in full so the dropdown can be rebuilt without a network call.
    JSONArray jsonListString = JSONHelper.toJSONArray(makeList);
    editor.putString("MakeList", jsonListString.toString());
    editor.apply();
  }

  private void saveModel(SharedPreferences.Editor editor) {
    BaseValuationFormSection section = adapter.getFormSection(BaseValuationFormSection.Type.Model);
    int listIndex = section.getSelected();

    editor.putInt("Model", listIndex);

    JSONArray jsonListString = JSONHelper.toJSONArray(modelList);
    editor.putString("ModelList", jsonListString.toString());
    editor.apply();
  }

  private void savePostalCode(SharedPreferences.Editor editor) {
    editor.putString("PostalCode", postalCode);
    editor.apply();
  }

  private void saveTransmission(SharedPreferences.Editor editor) {
    BaseValuationFormSection section = adapter.getFormSection(BaseValuationFormSection.Type.Transmission);
    int listIndex = section.getSelected();

    editor.putInt("Transmission", listIndex);

    JSONArray jsonListString = JSONHelper.fromStringListToJSONArray(transmissionList);
    editor.putString("TransmissionList", jsonListString.toString());
    editor.apply();
  }

  private void saveTrim(SharedPreferences.Editor editor) {
    BaseValuationFormSection section = adapter.getFormSection(BaseValuationFormSection.Type.Trim);
    int listIndex = section.getSelected();

    editor.putInt("Trim", listIndex);

    // Both trim lists are saved: the filtered one for the Trim selection index and the full one
    // for re-filtering after later changes.
    JSONArray jsonListString = JSONHelper.toJSONArray(filteredTrimList);
    editor.putString("FilteredTrimList", jsonListString.toString());

    jsonListString = JSONHelper.toJSONArray(trimList);
    editor.putString("TrimList", jsonListString.toString());
    editor.apply();
  }

  private void saveYear(SharedPreferences.Editor editor) {
    BaseValuationFormSection section = adapter.getFormSection(BaseValuationFormSection.Type.Year);
    int listIndex = section.getSelected();

    editor.putInt("Year", listIndex);

    JSONArray jsonListString = JSONHelper.toJSONArray(yearList);
    editor.putString("YearList", jsonListString.toString());
    editor.apply();
  }

  /**
   * True only when every vehicle choice is made, mileage is above zero and the postal code is
   * non-empty. Condition and accident are not checked because init gives both default values.
   */
  private boolean isFormValid() {
    return make != null && model != null && year != null
      && StringHelper.isNotEmpty(bodyStyle)
      && StringHelper.isNotEmpty(transmission)
      && StringHelper.isNotEmpty(driveTrainType)
      && trim != null
      && mileage > 0
      && StringHelper.isNotEmpty(postalCode);
  }

  /**
   * The snackbar is attached to the fragment's current view.
   */
  private void showErrorMessage(String string) {
    SnackBarHelper.showError(fragment.getView(), string, null, null);
  }

  /**
   * Tells the listener whether a request is running; with no listener only the RecyclerView
   * animation and focus are cleared.
   */
  private void setLoading(boolean isLoading) {
    // Animation and focus are cleared whether or not a listener exists.
    recyclerView.clearAnimation();
    recyclerView.clearFocus();

    if (listener == null) {
      return;
    }

    if (isLoading) {
      listener.startedLoading();
    } else {
      listener.doneLoading();
    }
  }

  /**
   * Makes each section visible and refreshes only its row, so other rows are not rebound.
   */
  private void showSections(BaseValuationFormSection.Type... sectionTypes) {
    ATLog.d(getClass().getCanonicalName(), "showSections: " + Arrays.asList(sectionTypes));

    BaseValuationFormSection formSection;

    for (BaseValuationFormSection.Type sectionType : sectionTypes) {
      formSection = adapter.getFormSection(sectionType);
      formSection.setVisibility(View.VISIBLE);
      adapter.notifyItemChangedForSectionItemType(sectionType);
    }
  }

  /**
   * Re-checks completeness after any change and shows Submit only when the form is valid,
   * scrolling to it once it appears.
   */
  private void notifyFormChanged() {
    // Dropping pending callbacks first means a burst of changes in one pass, such as an
    // auto-select cascade, produces a single check against the final state.
    uiHandler.removeCallbacksAndMessages(null);
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        boolean isComplete = isFormValid();
        BaseValuationFormSection formSection = adapter.getFormSection(BaseValuationFormSection.Type.Submit);
        // INVISIBLE keeps Submit's row space, unlike GONE in hideSections, so the list length
        // stays the same as validity toggles.
        formSection.setVisibility(isComplete ? View.VISIBLE : View.INVISIBLE);
        adapter.notifyItemChangedForSectionItemType(BaseValuationFormSection.Type.Submit);

        if (isComplete) {
          // The last adapter position is scrolled into view, which init's section order makes the
          // last enum section.
          recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
      }
    });
  }

  /**
   * Packs the estimate with the chosen year, make and model names into a bundle and opens the
   * summary screen. make, model and year must be non-null here, which isFormValid ensures before
   * the request is sent.
   */
  private void showValuationResults(final AllEstimate allEstimate, final ValuationFormFragment fragment) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("ALL_ESTIMATE_KEY", allEstimate);
    bundle.putString("YEAR_KEY", year.getYearName());
    bundle.putString("MAKE_KEY", make.getMakeName());
    bundle.putString("MODEL_KEY", model.getModelName());

    AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ImpressionValuationResults());
    // The feedback event takes its context from the controller's own fragment, while the activity
    // used to launch comes from the fragment argument.
    UserFeedbackCore.INSTANCE.sendEvent(this.fragment.getContext(), UserFeedbackEvent.ViewPage);

    ATAnalytics.getViewMetricsInstance().trackView(
        ATAnalytics.IViewTracker.ScreenName.fromAnalyticScreenName("/valuations/results/"));
    // The bundle keys are the contract with the summary activity and must match what it reads.
    AppHelper.startValuationSummaryActivity(fragment.getActivity(), bundle);
  }

  /**
   * Sets each section to GONE and refreshes only its row; resetSections is the counterpart that
   * clears values.
   */
  private void hideSections(Type... sectionTypes) {
    ATLog.d(getClass().getCanonicalName(), "hideSections: " + Arrays.asList(sectionTypes));

    BaseValuationFormSection formSection;

    for (BaseValuationFormSection.Type sectionType : sectionTypes) {
      formSection = adapter.getFormSection(sectionType);
      formSection.setVisibility(View.GONE);
      adapter.notifyItemChangedForSectionItemType(sectionType);
    }
  }

  /**
   * Shows the body styles already derived in loadTrimList. A single style is selected, hidden and
   * passed on, which moves the flow straight to drive types.
   */
  private void loadBodyStyleList() {
    ATLog.d(getClass().getCanonicalName(), "loadBodyStyleList");

    BaseValuationFormSection.Type sectionType = BaseValuationFormSection.Type.BodyStyle;
    DropdownListSection formSection = (DropdownListSection) adapter.getFormSection(sectionType);
    formSection.setVisibility(View.VISIBLE);
    formSection.setStringList(bodyStyleList);
    formSection.setEnabled(true);

    // The bodyStyleList field must be set before this call; loadTrimList assigns it just
    // beforehand.
    if (bodyStyleList.size() == 1) {
      formSection.setSelected(0);
      formSection.setVisibility(View.GONE);
      onSectionValueChanged(sectionType, 0, bodyStyleList.get(0));
    }

    adapter.notifyItemChangedForSectionItemType(sectionType);
  }

  /**
   * Narrows the trims to the chosen body style and offers the drive types TrimHelper finds among
   * them; a single drive type is auto-selected and hidden like a single body style.
   */
  private void loadDriveTrainList() {
    ATLog.d(getClass().getCanonicalName(), "loadDriveTrainTypeList");

    //Filter trims based on the selected body style criteria
    filteredTrimList = TrimHelper.Companion.getFilteredTrims(trimList, new TrimHelper.Filter(Trim.Keys.BodyStyle, bodyStyle));

    // The result is copied into a new ArrayList so the field is a list this class can later clear
    // in place.
    driveTrainTypeList = new ArrayList<>(TrimHelper.Companion.getDriveTypes(filteredTrimList));

    BaseValuationFormSection.Type sectionType = BaseValuationFormSection.Type.DriveTrain;
    DropdownListSection formSection = (DropdownListSection) adapter.getFormSection(sectionType);
    formSection.setVisibility(View.VISIBLE);
    formSection.setStringList(driveTrainTypeList);
    formSection.setEnabled(true);

    // Auto-selecting calls onSectionValueChanged for DriveTrain, which in turn loads
    // transmissions, so a chain of one-option sections is skipped without any user input.
    if (driveTrainTypeList.size() == 1) {
      formSection.setSelected(0);
      formSection.setVisibility(View.GONE);
      onSectionValueChanged(sectionType, 0, driveTrainTypeList.get(0));
    }

    adapter.notifyItemChangedForSectionItemType(sectionType);
  }

  /**
   * Starts the form by fetching all makes, shows them in the Make dropdown and clears the loading
   * state when done.
   */
  private void loadMakeList() {
    ATLog.d(getClass().getCanonicalName(), "loadMakeList");

    if (ATAsyncTask.isTaskAlive(makeListTask)) {
      ATLog.d(getClass().getCanonicalName(), "loadMakeList: Previous task is unfinished and returning.");
      return;
    }

    makeListTask = new GetMakeListAsyncTask(new GetMakeListAsyncTask.GetMakeListAsyncTaskListener() {
      @Override
      public void onError(String s) {
        ATLog.e(ValuationFormController.class.getCanonicalName(), "onError: " + s);
        setLoading(false);
        showErrorMessage(ATApp.getApp().getString(R.string.error_network_please_try_again));
      }

      @Override
      public void onSuccess(List<Make> makeList) {
        ATLog.d(getClass().getCanonicalName(), "onSuccess: " + makeList);
        ValuationFormController.this.makeList = makeList;

        BaseValuationFormSection.Type sectionType = BaseValuationFormSection.Type.Make;
        DropdownListSection formSection = (DropdownListSection) adapter.getFormSection(sectionType);
        formSection.setVisibility(View.VISIBLE);
        List<String> listOfMakeStrings = new ArrayList<>();
        for (Make make : makeList) {
          listOfMakeStrings.add(make.getMakeName());
        }
        formSection.setEnabled(true);
        formSection.setStringList(listOfMakeStrings);

        // With one make the section only shows it selected; no change callback is made here,
        // unlike loadModelList and loadYearList.
        if (ValuationFormController.this.makeList.size() == 1) {
          formSection.setSelected(0);
        }

        adapter.notifyItemChangedForSectionItemType(sectionType);
        setLoading(false);
      }
    });
    makeListTask.execute();
    setLoading(true);
  }

  /**
   * Fetches the models of the chosen make. A single model is auto-selected, which carries on into
   * loading years.
   */
  private void loadModelList(Make make) {
    ATLog.d(getClass().getCanonicalName(), "loadModelList");

    if (ATAsyncTask.isTaskAlive(modelListTask)) {
      ATLog.d(getClass().getCanonicalName(), "loadModelList: Previous task is unfinished and returning.");
      return;
    }

    modelListTask = new GetModelListAsyncTask(make, new GetModelListAsyncTask.GetModelListAsyncTaskListener() {
      @Override
      public void onError(String message) {
        ATLog.e(getClass().getCanonicalName(), "onError: " + message);
        setLoading(false);
        showErrorMessage(ATApp.getApp().getString(R.string.error_network_please_try_again));
      }

      @Override
      public void onSuccess(List<Model> modelList) {
        ATLog.d(getClass().getCanonicalName(), "onSuccess: " + modelList);
        ValuationFormController.this.modelList = modelList;

        DropdownListSection dropdownListSection = (DropdownListSection) adapter.getFormSection(BaseValuationFormSection.Type.Model);
        List<String> listOfModelStrings = new ArrayList<>();
        for (Model model : modelList) {
          listOfModelStrings.add(model.getModelName());
        }
        dropdownListSection.setStringList(listOfModelStrings);
        dropdownListSection.setEnabled(true);

        //Select the only option when there is only one
        if (ValuationFormController.this.modelList.size() == 1) {
          // The index and name passed on match the first entry, so the Model case of
          // onSectionValueChanged finds the same model in modelList.
          dropdownListSection.setSelected(0);
          onSectionValueChanged(BaseValuationFormSection.Type.Model, 0, ValuationFormController.this.modelList.get(0).getModelName());
        }

        adapter.notifyItemChangedForSectionItemType(BaseValuationFormSection.Type.Model);
        setLoading(false);
      }
    });
    modelListTask.execute();
    setLoading(true);
  }

  /**
   * Filters the trims by both body style and drive type and offers the transmissions found among
   * them; a single transmission is auto-selected and passed on to the trim list.
   */
  private void loadTransmissionList() {
    ATLog.d(getClass().getCanonicalName(), "loadTransmissionList");

    // The filtered list is rebuilt from the full trimList each time, so earlier narrowing is
    // discarded rather than stacked.
    filteredTrimList = TrimHelper.Companion.getFilteredTrims(trimList, new TrimHelper.Filter(Trim.Keys.BodyStyle, bodyStyle),
      new TrimHelper.Filter(Trim.Keys.DriveType, driveTrainType));

    transmissionList = new ArrayList<>(TrimHelper.Companion.getTransmissions(filteredTrimList));

    BaseValuationFormSection.Type sectionType = BaseValuationFormSection.Type.Transmission;
    DropdownListSection formSection = (DropdownListSection) adapter.getFormSection(sectionType);
    formSection.setVisibility(View.VISIBLE);
    formSection.setStringList(transmissionList);
    formSection.setEnabled(true);

    if (transmissionList.size() == 1) {
      formSection.setSelected(0);
      formSection.setVisibility(View.GONE);
      onSectionValueChanged(sectionType, 0, transmissionList.get(0));
    }

    adapter.notifyItemChangedForSectionItemType(sectionType);
  }

  /**
   * Needs both a model and a year. It fetches their trims, derives the body styles from them and
   * hands over to loadBodyStyleList.
   */
  private void loadTrimList() {
    ATLog.d(getClass().getCanonicalName(), "loadTrimList");

    // Without both values no request is made and the loading state is not touched.
    if (model == null || year == null) {
      ATLog.e(getClass().getCanonicalName(), "loadTrimList");
      return;
    }

    // Unlike the other loaders, this checks the task status directly; any status other than
    // FINISHED counts as still running.
    if (trimListTask != null && trimListTask.getStatus() != ATAsyncTask.Status.FINISHED) {
      ATLog.d(getClass().getCanonicalName(), "loadTrimList: Previous task is unfinished and returning.");
      return;
    }

    trimListTask = new GetTrimListAsyncTask(model, year, new GetTrimListAsyncTask.GetTrimListAsyncTaskListener() {
      @Override
      public void onError(String message) {
        ATLog.e(getClass().getCanonicalName(), "onError: " + message);
        setLoading(false);
        showErrorMessage(ATApp.getApp().getString(R.string.error_network_please_try_again));
      }

      @Override
      public void onSuccess(List<Trim> trims) {
        ATLog.d(getClass().getCanonicalName(), "onSuccess: " + trims);

        // The full trim list is replaced, and every later filter step starts from it.
        trimList = trims;
        // Copied into a new ArrayList so resetSections and later steps work on a list owned by
        // this class.
        bodyStyleList = new ArrayList<>(TrimHelper.Companion.getBodyStyles(trimList));
        ValuationFormController.this.loadBodyStyleList();

        setLoading(false);
      }
    });
    trimListTask.execute();
    setLoading(true);
  }

  /**
   * Shows the names from filteredTrimList in the Trim dropdown; a null list gives an empty
   * dropdown.
   */
  private void loadTrimListUi() {
    ATLog.d(getClass().getCanonicalName(), "loadTrimListUI");
    BaseValuationFormSection.Type sectionType = BaseValuationFormSection.Type.Trim;
    DropdownListSection formSection = (DropdownListSection) adapter.getFormSection(sectionType);
    List<String> stringList = new ArrayList<>();
    if (filteredTrimList != null) {
      for (Trim trim : filteredTrimList) {
        stringList.add(trim.getName());
      }
    }
    formSection.setEnabled(true);
    formSection.setStringList(stringList);

    if (filteredTrimList != null && filteredTrimList.size() == 1) {
      // A single trim is shown disabled and selected rather than hidden, and its change callback
      // reveals the mileage, condition, accident and postal code sections.
      formSection.setEnabled(false);
      formSection.setSelected(0);
      onSectionValueChanged(sectionType, 0, filteredTrimList.get(0).getName());
    }

    formSection.setVisibility(View.VISIBLE);
    adapter.notifyItemChangedForSectionItemType(sectionType);
  }

  /**
   * Removes every key in the shared preferences file from PersistenceHelper, not just the form
   * keys written here.
   */
  public void clearSavedData() {
    SharedPreferences sharedPreferences = PersistenceHelper.getSharedPreferences();
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.clear();
    editor.apply();
  }

  /**
   * The getters return the live fields and lists, not copies, so callers see later changes and
   * in-place clears.
   */
  public String getBodyStyle() {
    return bodyStyle;
  }

  public List<String> getBodyStyleList() {
    return bodyStyleList;
  }

  public Condition getCondition() {
    return condition;
  }

  public String getDriveTrainType() {
    return driveTrainType;
  }

  public List<String> getDriveTrainTypeList() {
    return driveTrainTypeList;
  }

  public List<Trim> getFilteredTrimList() {
    return filteredTrimList;
  }

  public Make getMake() {
    return make;
  }

  public List<Make> getMakeList() {
    return makeList;
  }

  public int getMileage() {
    return mileage;
  }

  public Model getModel() {
    return model;
  }

  public List<Model> getModelList() {
    return modelList;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public String getTransmission() {
    return transmission;
  }

  public List<String> getTransmissionList() {
    return transmissionList;
  }

  public Trim getTrim() {
    return trim;
  }

  public List<Trim> getTrimList() {
    return trimList;
  }

  public Year getYear() {
    return year;
  }

  public List<Year> getYearList() {
    return yearList;
  }

  /**
   * Builds one section per Type value in enum order, sets each section's starting visibility and
   * defaults, hands the list to the adapter, then either restores saved data or starts loading
   * makes.
   */
  public void init() {
    ATLog.d(getClass().getCanonicalName(), "init");

    //Initialize list of sections and set to adapter
    ArrayList<BaseValuationFormSection> sectionList = new ArrayList<>();
    BaseValuationFormSection section;
    // The adapter's rows follow the order of the Type enum, which is why the Submit row is treated
    // as the last item when notifyFormChanged scrolls.
    for (Type type : BaseValuationFormSection.Type.values()) {
      section = BaseValuationFormSection.buildValuationSection(type, this);

      if (section != null) {
        // Every section starts hidden; the branches below make only the first steps visible.
        section.setVisibility(View.GONE);

        if (type == Type.Make
            || section.getType() == Type.Model
            || section.getType() == Type.Year
            || section.getType() == Type.Trim) {

          section.setVisibility(View.VISIBLE);
          section.setEnabled(false);

        } else if (type == Type.Condition) {
          // The option order sets the meaning of each index: 0 excellent, 1 good, 2 fair, which
          // the Condition switch in onSectionValueChanged relies on.
          section.setStringList(Arrays.asList(
            ATApp.getApp().getString(ca.zalbezo.userapp.R.string.excellent),
            ATApp.getApp().getString(ca.zalbezo.userapp.R.string.good),
            ATApp.getApp().getString(ca.zalbezo.userapp.R.string.fair)));

          section.setSelected(DEFAULT_SELECTED_CONDITION);
          condition = Condition.good;

        } else if (type == Type.Accident) {
          section.setStringList(Arrays.asList(
            ATApp.getApp().getString(ca.zalbezo.userapp.R.string.yes),
            ATApp.getApp().getString(ca.zalbezo.utils.android.R.string.no)));

          // The accident options are yes then no, so index 0 maps to true and 1 to false in
          // onSectionValueChanged.
          section.setSelected(DEFAULT_SELECTED_ACCIDENT);

        } else if (type == Type.Submit || type == Type.Title) {
          section.setVisibility(View.VISIBLE);
        }

        sectionList.add(section);
      }
    }
    // Sections must be set on the adapter before restoring or loading, because both look sections
    // up through adapter.getFormSection.
    adapter.setSections(sectionList);

    //Restore saved form data if present, otherwise load from the network
    if (PersistenceHelper.hasValuationFormData()) {
      // A saved form is restored in place of the network load, so the make list comes from
      // preferences.
      restoreFormData(PersistenceHelper.getSharedPreferences());
    } else {
      loadMakeList();
    }
  }

  public boolean isAccident() {
    return accident;
  }

  /**
   * Only Submit clicks are handled; other section clicks pass through the switch without effect.
   */
  @Override
  public void onSectionClicked(Type sectionType) {
    ATLog.d(getClass().getCanonicalName(), "onSectionValueChanged: selected " + sectionType.name());

    switch (sectionType) {
      case Submit:
        // An incomplete form ignores the click, which backs up the Submit visibility rule in
        // notifyFormChanged.
        if (!isFormValid()) {
          return;
        }

        setLoading(true);
        // The estimate request takes the chosen trim, condition, mileage, postal code and accident
        // flag; error clears loading and shows a valuation-specific message.
        new GetAllEstimateAsyncTask(trim, condition, mileage, postalCode, accident, new GetAllEstimateAsyncTask.GetAllEstimateAsyncTaskListener() {
          @Override
          public void onError(String message) {
            ATLog.e(getClass().getCanonicalName(), "onError:" + message);
            setLoading(false);
            showErrorMessage(ATApp.getApp().getString(ca.zalbezo.userapp.R.string.error_cannot_get_valuation));
          }

          @Override
          public void onSuccess(AllEstimate allEstimate) {
            ATLog.d(getClass().getCanonicalName(), "onSuccess:" + allEstimate);
            // The listener is cast to the fragment type, so the listener passed to the constructor
            // must be a ValuationFormFragment for this callback to work.
            ValuationFormFragment fragment = (ValuationFormFragment) listener;
            if (fragment.getActivity() == null) {
              return;
            }

            // The form activity is finished before the results open, so returning from the results
            // screen does not come back to the form.
            fragment.getActivity().finish();

            // Launch Results view
            showValuationResults(allEstimate, fragment);
          }
        }).execute();

        // The form is saved as soon as the request starts, without waiting for its outcome, so
        // even a failed request leaves the entries restorable.
        saveFormData();
        break;
    }
  }

  /**
   * Handles text sections; only PostalCode updates a field, and every call re-checks form
   * completeness.
   */
  @Override
  public void onSectionValueChanged(BaseValuationFormSection.Type sectionType, String string) {
    ATLog.d(getClass().getCanonicalName(), "onSectionValueChanged: selected " + sectionType.name() + " " + string);

    switch (sectionType) {
      case PostalCode:
        postalCode = string;
        break;
    }

    notifyFormChanged();
  }

  /**
   * Handles dropdown selections. Each case sets its own value, hides and resets every later
   * section, and only starts the next load when something was really chosen (index not -1).
   */
  @Override
  public void onSectionValueChanged(BaseValuationFormSection.Type sectionType, int selectedIndex, String selectedValue) {
    ATLog.d(getClass().getCanonicalName(), "onSectionValueChanged: selected " + sectionType.name() + " " + selectedValue + " at " + selectedIndex);

    switch (sectionType) {
      case Make:
        // Index -1 clears the make, and the later sections are then reset without any new request.
        make = (selectedIndex != -1) ? makeList.get(selectedIndex) : null;

        // Need to hide all subsequent sections until changed
        hideSections(BaseValuationFormSection.Type.BodyStyle,
          BaseValuationFormSection.Type.DriveTrain,
          BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim,
          BaseValuationFormSection.Type.Kilometres,
          BaseValuationFormSection.Type.Condition,
          BaseValuationFormSection.Type.Accident,
          BaseValuationFormSection.Type.PostalCode,
          BaseValuationFormSection.Type.Submit);

        // All values from here need to be reset
        resetSections(BaseValuationFormSection.Type.Model,
          BaseValuationFormSection.Type.Year,
          BaseValuationFormSection.Type.BodyStyle,
          BaseValuationFormSection.Type.DriveTrain,
          BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim);

        // The model request starts only after the reset, so its callback fills a Model section
        // that is already empty.
        if (selectedIndex != -1) {
          loadModelList(make);
        }
        break;
      case Model:
        // Same cascade one level down: Make stays, while Year and everything after it are reset.
        this.model = (selectedIndex != -1) ? modelList.get(selectedIndex) : null;

        hideSections(BaseValuationFormSection.Type.BodyStyle,
          BaseValuationFormSection.Type.DriveTrain,
          BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim,
          BaseValuationFormSection.Type.Kilometres,
          BaseValuationFormSection.Type.Condition,
          BaseValuationFormSection.Type.Accident,
          BaseValuationFormSection.Type.PostalCode,
          BaseValuationFormSection.Type.Submit);

        resetSections(BaseValuationFormSection.Type.Year,
          BaseValuationFormSection.Type.BodyStyle,
          BaseValuationFormSection.Type.DriveTrain,
          BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim);

        if (selectedIndex != -1) {
          loadYearList(model);
        }
        break;
      case Year:
        // A chosen year completes make, model and year, which triggers the trims request and the
        // matching analytics and feedback events.
        this.year = (selectedIndex != -1) ? yearList.get(selectedIndex) : null;

        hideSections(BaseValuationFormSection.Type.BodyStyle,
          BaseValuationFormSection.Type.DriveTrain,
          BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim,
          BaseValuationFormSection.Type.Kilometres,
          BaseValuationFormSection.Type.Condition,
          BaseValuationFormSection.Type.Accident,
          BaseValuationFormSection.Type.PostalCode,
          BaseValuationFormSection.Type.Submit);

        resetSections(BaseValuationFormSection.Type.BodyStyle,
          BaseValuationFormSection.Type.DriveTrain,
          BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim);

        // The events fire only for a real selection, including one made automatically when a
        // single year is returned.
        if (selectedIndex != -1) {
          AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ImpressionValuationYMMEntered());
          UserFeedbackCore.INSTANCE.sendEvent(fragment.getContext(), UserFeedbackEvent.ViewPage);
          ATAnalytics.getViewMetricsInstance().trackView(ATAnalytics.IViewTracker.ScreenName.fromAnalyticScreenName(
              "/valuations/make-model-year-entered/"));
          loadTrimList();
        }
        break;
      case BodyStyle:
        // Body style, drive type and transmission are stored as the selected display string,
        // because their lists are plain strings.
        this.bodyStyle = (selectedIndex == -1) ? null : selectedValue;

        hideSections(BaseValuationFormSection.Type.DriveTrain,
          BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim,
          BaseValuationFormSection.Type.Kilometres,
          BaseValuationFormSection.Type.Condition,
          BaseValuationFormSection.Type.Accident,
          BaseValuationFormSection.Type.PostalCode,
          BaseValuationFormSection.Type.Submit);

        resetSections(BaseValuationFormSection.Type.DriveTrain,
          BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim);

        // The drive-type step runs only with a chosen body style; clearing it leaves the later
        // sections hidden and reset.
        if (bodyStyle != null) {
          loadDriveTrainList();
        }
        break;
      case DriveTrain:
        this.driveTrainType = (selectedIndex == -1) ? null : selectedValue;

        hideSections(BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim,
          BaseValuationFormSection.Type.Kilometres,
          BaseValuationFormSection.Type.Condition,
          BaseValuationFormSection.Type.Accident,
          BaseValuationFormSection.Type.PostalCode,
          BaseValuationFormSection.Type.Submit);

        resetSections(BaseValuationFormSection.Type.Transmission,
          BaseValuationFormSection.Type.Trim);

        if (driveTrainType != null) {
          loadTransmissionList();
        }

        break;
      case Transmission:
        // Choosing a transmission completes the filters, so Trim is reset and then repopulated
        // from the fully filtered list.
        transmission = (selectedIndex == -1) ? null : selectedValue;

        hideSections(BaseValuationFormSection.Type.Kilometres,
          BaseValuationFormSection.Type.Condition,
          BaseValuationFormSection.Type.Accident,
          BaseValuationFormSection.Type.PostalCode,
          BaseValuationFormSection.Type.Submit);

        // Resetting Trim empties filteredTrimList, so when no transmission is chosen the Trim
        // section below shows an empty list.
        resetSections(BaseValuationFormSection.Type.Trim);

        // The three filters narrow trimList to trims matching body style, drive type and
        // transmission together.
        if (transmission != null) {
          filteredTrimList = TrimHelper.Companion.getFilteredTrims(trimList, new TrimHelper.Filter(Trim.Keys.BodyStyle, bodyStyle),
            new TrimHelper.Filter(Trim.Keys.DriveType, driveTrainType), new TrimHelper.Filter(Trim.Keys.TransmissionType, transmission));
        }

        // The Trim section is shown in both cases, populated or empty, and a single trim is
        // auto-selected inside loadTrimListUi.
        loadTrimListUi();
        break;
      case Trim:
        // With no trim list loaded, a Trim event only re-runs the completeness check.
        if (trimList != null) {

          // The index is looked up in filteredTrimList, matching the names loadTrimListUi and
          // restoreTrim put in the dropdown.
          if (selectedIndex > -1) {
            trim = filteredTrimList.get(selectedIndex);
            showSections(BaseValuationFormSection.Type.Kilometres,
              BaseValuationFormSection.Type.Condition,
              BaseValuationFormSection.Type.Accident,
              BaseValuationFormSection.Type.PostalCode);
          } else {
            trim = null;

            hideSections(BaseValuationFormSection.Type.Kilometres,
              BaseValuationFormSection.Type.Condition,
              BaseValuationFormSection.Type.Accident,
              BaseValuationFormSection.Type.PostalCode,
              BaseValuationFormSection.Type.Submit);
          }

        }
        break;
    }

    // Runs after every case, including auto-select cascades, and the handler's coalescing keeps
    // this to one posted check.
    notifyFormChanged();
  }

  /**
   * Handles numeric sections: Kilometres passes the value itself, while Condition and Accident
   * pass a segment index.
   */
  @Override
  public void onSectionValueChanged(BaseValuationFormSection.Type sectionType, int choicePosition) {
    ATLog.d(getClass().getCanonicalName(), "onSectionValueChanged: selected " + sectionType.name() + " " + choicePosition);

    switch (sectionType) {
      case Kilometres:
        // The value is stored as is; only isFormValid constrains it, requiring more than zero.
        mileage = choicePosition;
        break;
      case Condition:
        // Indices outside 0 to 2 leave the previous condition unchanged.
        switch (choicePosition) {
          case 0:
            condition = Condition.excellent;
            break;
          case 1:
            condition = Condition.good;
            break;
          case 2:
            condition = Condition.fair;
            break;
        }
        break;
      case Accident:
        // Indices other than 0 or 1 leave the accident flag unchanged.
        switch (choicePosition) {
          case 0:
            accident = true;
            break;
          case 1:
            accident = false;
            break;
        }
    }

    notifyFormChanged();
  }

  /**
   * The setters only assign fields; they do not update sections, save data or trigger the
   * submit-visibility check.
   */
  public void setAccident(boolean accident) {
    this.accident = accident;
  }

  public void setBodyStyle(String bodyStyle) {
    this.bodyStyle = bodyStyle;
  }

  public void setBodyStyleList(List<String> bodyStyleList) {
    this.bodyStyleList = bodyStyleList;
  }

  public void setCondition(Condition condition) {
    this.condition = condition;
  }

  public void setDriveTrainType(String driveTrainType) {
    this.driveTrainType = driveTrainType;
  }

  public void setDriveTrainTypeList(List<String> driveTrainTypeList) {
    this.driveTrainTypeList = driveTrainTypeList;
  }

  public void setFilteredTrimList(List<Trim> filteredTrimList) {
    this.filteredTrimList = filteredTrimList;
  }

  public void setMake(Make make) {
    this.make = make;
  }

  public void setMakeList(List<Make> makeList) {
    this.makeList = makeList;
  }

  public void setMileage(int mileage) {
    this.mileage = mileage;
  }

  public void setModel(Model model) {
    this.model = model;
  }

  public void setModelList(List<Model> modelList) {
    this.modelList = modelList;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public void setTransmission(String transmission) {
    this.transmission = transmission;
  }

  public void setTransmissionList(List<String> transmissionList) {
    this.transmissionList = transmissionList;
  }

  public void setTrim(Trim trim) {
    this.trim = trim;
  }

  public void setTrimList(List<Trim> trimList) {
    this.trimList = trimList;
  }

  public void setYear(Year year) {
    this.year = year;
  }

  public void setYearList(List<Year> yearList) {
    this.yearList = yearList;
  }

  /**
   * The labels use m-prefixed names that differ from the field names, so log searches should use
   * these labels.
   */
  @Override
  public String toString() {
    return "ValuationFormController{" +
      "mGetMakeListTask=" + makeListTask +
      ", mMake=" + make +
      ", mMakeList=" + makeList +
      ", mGetModelListTask=" + modelListTask +
      ", mModel=" + model +
      ", mModelList=" + modelList +
      ", mGetYearListTask=" + yearListTask +
      ", mYear=" + year +
      ", mYearList=" + yearList +
      ", mGetTrimListTask=" + trimListTask +
      ", mTrim=" + trim +
      ", mTrimList=" + trimList +
      ", mFilteredTrimList=" + filteredTrimList +
      ", mBodyStyleList=" + bodyStyleList +
      ", mBodyStyle='" + bodyStyle + '\'' +
      ", mDriveTrainTypeList=" + driveTrainTypeList +
      ", mDriveTrainType='" + driveTrainType + '\'' +
      ", mTransmissionList=" + transmissionList +
      ", mTransmission='" + transmission + '\'' +
      ", mMileage=" + mileage +
      ", mCondition=" + condition +
      ", mAccident=" + accident +
      ", mPostalCode='" + postalCode + '\'' +
      ", mAdapter=" + adapter +
      ", mRecyclerView=" + recyclerView +
      ", mListener=" + listener +
      '}';
  }

  /**
   * Values sent with the estimate request; the segment index is mapped to a constant by the switch
   * in onSectionValueChanged, not through the code field, whose numbering runs opposite to the
   * segment order.
   */
  public enum Condition {
    fair(0), good(1), excellent(2);

    private int code;

    Condition(int code) {
      this.code = code;
    }
  }

  /**
   * setLoading calls startedLoading when a request begins and doneLoading when it ends.
   */
  public interface ValuationFormControllerListener {
    void doneLoading();
    void startedLoading();
  }
}
