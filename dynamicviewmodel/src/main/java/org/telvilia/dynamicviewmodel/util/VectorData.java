/*
 * Holds six Vector3f values, a rotation, translation and scale for each of the left and right
 * first-person sides. The getters hand out the stored objects, reset swaps one side's three
 * vectors for new defaults, and copy builds a second VectorData from new Vector3f objects.
 */
package org.telvilia.dynamicviewmodel.util;

public class VectorData {

    public Vector3f firstPersonLeftRotation = new Vector3f();
    public Vector3f firstPersonLeftTranslation = new Vector3f();
    public Vector3f firstPersonLeftScale = new Vector3f();
    public Vector3f firstPersonRightRotation = new Vector3f();
    public Vector3f firstPersonRightTranslation = new Vector3f();
    public Vector3f firstPersonRightScale = new Vector3f();

    /**
     * Stores the six arguments as given, with no null check, replacing the defaults the field
     * initializers created.
     */
    public VectorData(Vector3f firstPersonLeftRotation, Vector3f firstPersonLeftTranslation, Vector3f firstPersonLeftScale, Vector3f firstPersonRightRotation, Vector3f firstPersonRightTranslation, Vector3f firstPersonRightScale) {
        this.firstPersonLeftRotation = firstPersonLeftRotation;
        this.firstPersonLeftTranslation = firstPersonLeftTranslation;
        this.firstPersonLeftScale = firstPersonLeftScale;
        this.firstPersonRightRotation = firstPersonRightRotation;
        this.firstPersonRightTranslation = firstPersonRightTranslation;
        this.firstPersonRightScale = firstPersonRightScale;
    }

    public VectorData() {

    }


    /**
     * Each getter returns the stored instance itself, not a new one.
     */
    public Vector3f getLeftRotation() {
        return firstPersonLeftRotation;
    }

    public Vector3f getLeftTranslation() {
        return firstPersonLeftTranslation;
    }

    public Vector3f getLeftScale() {
        return firstPersonLeftScale;
    }

    public Vector3f getRightRotation() {
        return firstPersonRightRotation;
    }

    public Vector3f getRightTranslation() {
        return firstPersonRightTranslation;
    }

    public Vector3f getRightScale() {
        return firstPersonRightScale;
    }

    /**
     * Assigns new objects rather than altering the old ones, so vectors fetched earlier from the
     * getters keep their previous state.
     */
    public void reset(boolean isLeft) {
        if (isLeft) {
            firstPersonLeftRotation = new Vector3f();
            firstPersonLeftTranslation = new Vector3f();
            firstPersonLeftScale = new Vector3f();
        } else {
            firstPersonRightRotation = new Vector3f();
            firstPersonRightTranslation = new Vector3f();
            firstPersonRightScale = new Vector3f();
        }
    }

    /**
     * Every field goes through a new Vector3f, so the result never shares a vector instance with
     * this object.
     */
    public VectorData copy() {
        return new VectorData(new Vector3f(firstPersonLeftRotation), new Vector3f(firstPersonLeftTranslation), new Vector3f(firstPersonLeftScale), new Vector3f(firstPersonRightRotation), new Vector3f(firstPersonRightTranslation), new Vector3f(firstPersonRightScale));
    }
}
