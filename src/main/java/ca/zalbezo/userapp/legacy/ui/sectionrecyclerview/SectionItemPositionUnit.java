/*
 * Holds three ints set once in the constructor; none is checked. For example, if the first section
 * is a header at flat position 0 with three items at 1 to 3, the next header sits at 4. That
 * header's unit is (1, -1, 4), and the first item after it is (1, 0, 4).
 */
package ca.zalbezo.userapp.legacy.ui.sectionrecyclerview;

/**
 * Where one row of a sectioned list sits: its section, its position in that section (-1 for the
 * section's header) and the flat-list position of that section's header.
 */
public class SectionItemPositionUnit {
    private final int sectionIndex;
    private final int positionInSection;
    private final int sectionHeaderPositionInFlatList;

    public SectionItemPositionUnit(int sectionIndex, int positionInSection, int sectionHeaderPositionInFlatList) {
        this.sectionIndex = sectionIndex;
        this.positionInSection = positionInSection;
        this.sectionHeaderPositionInFlatList = sectionHeaderPositionInFlatList;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public int getPositionInSection() {
        return positionInSection;
    }

    public int getSectionHeaderPositionInFlatList() {
        return sectionHeaderPositionInFlatList;
    }
}
