// Stand-in for Minecraft's CameraType: first person, third person behind, third person in front.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON(true), THIRD_PERSON_BACK(false), THIRD_PERSON_FRONT(false);

    private final boolean firstPerson;

    CameraType(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    public boolean m_90612_() {
        return firstPerson;
    }

    /** Stand-in: the next view in the order the perspective key cycles through. */
    public CameraType next() {
        return values()[(ordinal() + 1) % values().length];
    }
}
