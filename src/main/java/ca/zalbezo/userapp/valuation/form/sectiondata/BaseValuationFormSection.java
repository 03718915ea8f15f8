/*
 * Defines the state and contract shared by every row of the vehicle valuation form: a type tag, a
 * listener, a visibility value and an enabled flag, plus abstract selection and value setters that
 * each subclass either implements or leaves empty. buildValuationSection is the factory that maps
 * each Type to a concrete section, taking labels from string resources. Subclasses read visibility
 * and enabled in their bind methods. When the user changes a row, the subclass reports the new
 * value through ValuationSectionListener.
 */
package ca.zalbezo.userapp.valuation.form.sectiondata;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.utils.android.R;

import java.util.List;

public abstract class BaseValuationFormSection extends AbstractRecyclerSection {
    protected Type mType;
    protected ValuationSectionListener mListener;

    /**
     * Package-visible so that subclass constructors can set their own default. GONE keeps a
     * section hidden until setVisibility is called. Kilometer, postal code and segmented sections
     * switch this to VISIBLE in their constructors; the submit section sets GONE explicitly.
     */
    int visibility = View.GONE;
    /**
     * The constructor sets this to true; bind methods pass it to the input widget's setEnabled.
     */
    boolean enabled;

    public enum Type {
        Title,
        Make,
        Model,
        Year,
        BodyStyle,
        DriveTrain,
        Transmission,
        Trim,
        Kilometres,
        Condition,
        Accident,
        PostalCode,
        Submit,

        Unknown;

        /**
         * Maps a position to a Type in declaration order, 0 for Title through 12 for Submit; any
         * other index, including a negative one, gives Unknown. DropdownListSection uses it to
         * turn a holder's item view type back into a Type.
         */
        static Type fromIndex(int index) {
            switch (index) {
                case 0:
                    return Title;
                case 1:
                    return Make;
                case 2:
                    return Model;
                case 3:
                    return Year;
                case 4:
                    return BodyStyle;
                case 5:
                    return DriveTrain;
                case 6:
                    return Transmission;
                case 7:
                    return Trim;
                case 8:
                    return Kilometres;
                case 9:
                    return Condition;
                case 10:
                    return Accident;
                case 11:
                    return PostalCode;
                case 12:
                    return Submit;
                default:
                    return Unknown;
            }
        }

        /**
         * Fixes the text form to the constant's declared name.
         */
        @Override
        public String toString() {
            return this.name();
        }
    }

    /**
     * The type is passed to AbstractRecyclerSection and also kept in mType. The constructor is
     * package-private, so every subclass must live in this package.
     */
    BaseValuationFormSection(Type type, ValuationSectionListener listener) {
        super(type);
        mType = type;
        mListener = listener;
        enabled = true;
    }

    /**
     * In list-style sections, passing notifyListener false sets the selection so that the next
     * widget selection callback does not reach the listener. Sections without a list leave these
     * methods empty.
     */
    public abstract void setSelected(int selectedPosition, boolean notifyListener);

    public abstract void setSelected(int selectedPosition);

    public abstract int getSelected();

    public abstract void setStringList(List<String> itemsS);

    public abstract void setValue(String text);

    public abstract void setValue(int value);

    public Type getType() {
        return mType;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public abstract void clear();

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * Every drop-down type shares DropdownListSection and differs only in its label string, which
     * comes either from the shared utils R or from the app's own R. Unknown has no case, so this
     * returns null for it. TitleSection is built without the listener.
     */
    public static BaseValuationFormSection buildValuationSection(Type type, ValuationSectionListener listener) {
        BaseValuationFormSection section = null;
        switch (type) {
            case Title:
                section = new TitleSection();
                break;
            case Make:
                section = new DropdownListSection(type, ATApp.getApp().getString(R.string.make),
                        listener);
                break;
            case Model:
                section = new DropdownListSection(type, ATApp.getApp().getString(R.string.model),
                        listener);
                break;
            case Year:
                section = new DropdownListSection(type, ATApp.getApp().getString(R.string.year),
                        listener);
                break;
            case BodyStyle:
                section = new DropdownListSection(type, ATApp.getApp().getString(ca.zalbezo.userapp.R.string.body_style),
                        listener);
                break;
            case DriveTrain:
                section = new DropdownListSection(type, ATApp.getApp().getString(ca.zalbezo.userapp.R.string.drivetrain),
                        listener);
                break;
            case Transmission:
                section = new DropdownListSection(type, ATApp.getApp().getString(R.string.transmission),
                        listener);
                break;
            case Trim:
                section = new DropdownListSection(type, ATApp.getApp().getString(ca.zalbezo.userapp.R.string.trim),
                        listener);
                break;
            case Kilometres:
                section = new KilometerSection(listener);
                break;
            case Condition:
                section = new SegmentedSection(type, ATApp.getApp().getString(ca.zalbezo.userapp.R.string.condition), listener);
                break;
            case Accident:
                section = new SegmentedSection(type, ATApp.getApp().getString(ca.zalbezo.userapp.R.string.accident_over_2000), listener);
                break;
            case PostalCode:
                section = new PostalCodeSection(listener);
                break;
            case Submit:
                section = new SubmitSection(listener);
                break;
        }

        return section;
    }

    /**
     * Left empty, so a form section does no relayout when expanded or collapsed.
     */
    @Override
    protected void updateLayoutOnExpandOrCollapse() {

    }

    /**
     * Uses the header view type as the RecyclerView item id, so two sections with the same view
     * type also share an id.
     */
    @Override
    public long getItemId() {
        return getHeaderViewType();
    }

    @Override
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    @Override
    public abstract void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * The submit button fires onSectionClicked. Postal code commits use the String overload.
     * Drop-downs use the position-and-String overload, sending -1 and null when the placeholder is
     * picked. Kilometre and segmented sections use the int overload.
     */
    public interface ValuationSectionListener {
        void onSectionClicked(Type type);

        void onSectionValueChanged(Type type, String value);

        void onSectionValueChanged(Type type, int position, String value);

        void onSectionValueChanged(Type type, int position);
    }

}
