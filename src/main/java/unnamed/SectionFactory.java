/*
 * Creates Section objects from an id and a name, optionally with extra data, and exposes a
 * Sections.Builder.
 */
package unnamed;

public interface SectionFactory {

    Sections.Builder getBuilder();

    Section createSectionWithExtra(int sectionId, String sectionName, SectionExtra sectionExtra);

    Section createSection(int sectionId, String sectionName);
}
