/*
 * A slider that keeps its position in field_22753 as a fraction from 0 to 1 and maps it linearly
 * onto min..max. Its label is the prefix text, then the mapped value with at most three decimals,
 * then the suffix. After a drag, a click, a key press or the method_25344 hook, it passes the
 * mapped value to the optional Callback. The constructor and setAbsoluteValue go from value to
 * fraction; getValue goes back.
 */
package org.telvilia.dynamicviewmodel.menu;

import java.text.DecimalFormat;

import net.minecraft.class_2561;
import net.minecraft.class_3532;
import net.minecraft.class_357;

public class ForgeSliderCustom extends class_357 {

	private Callback callback;
	private String name;

	private class_2561 prefix;
	private class_2561 suffix;

	private double min;
	private double max;

	private double increment = 1;

	public ForgeSliderCustom(int x, int y, int width, int height, class_2561 text, class_2561 suffix, double min, double max, float currentVal) {
		super(x, y, width, height, text, 0);
		this.min = min;
		this.max = max;

		prefix = text;
		this.suffix = suffix;

		// Turns the starting value into a fraction, clamped to 0..1. For min 5, max 15 and
		// currentVal 12 this gives (12 - 5) / 10 = 0.7; a currentVal of 20 pins at 1.
		this.field_22753 = class_3532.method_15350((currentVal - min) / (max - min), 0.0, 1.0);

		method_25346();

	}

	public void setIncrement(double amount) {
		increment = amount;
	}

	//Use what should be the end result (eg for a range of 5-15 setAbsoluteValue(15.2f) means 15.2 will be the absolute value)
	public void setAbsoluteValue(double value) {
		// Unlike the constructor, this does not clamp: with 5–15 the value 15.2 stores 1.02, and
		// getValue returns 15.2 again.
		this.field_22753 = (value - min) / (max - min);
		method_25346();
	}

	public void setCallback(ForgeSliderCustom.Callback callback) {
		this.callback = callback;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	protected void method_25349(double mouseX, double mouseY, double dragX, double dragY) {
		super.method_25349(mouseX, mouseY, dragX, dragY);
		// The callback runs after super so it sees the position the drag has just updated.
		if (callback != null) callback.callback(getValue());
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		super.method_25348(mouseX, mouseY);
		if (callback != null) callback.callback(getValue());
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		boolean keysPressed = (super.method_25404(keyCode, scanCode, modifiers));
		if (this.callback != null) {
			this.callback.callback(getValue());
		}
		return keysPressed;
	}

	public String getValueString() {
		return "" + getValue();
	}

	@Override
	protected void method_25344() {
		if (this.callback != null) {
			this.callback.callback(getValue());
		}
	}

	public double getValue() {
		// Inverse of the constructor's mapping: 0.7 * (15 - 5) + 5 = 12.
		return this.field_22753 * (max - min) + min;
	}

	protected void method_25346() {
		// Copies the prefix and appends the value through "#.###", which drops trailing zeros.
		// With prefix "X: ", 12.3456 reads "X: 12.346", 12.0 reads "X: 12", and then the suffix
		// follows.
		method_25355(prefix.method_27661().method_27693(new DecimalFormat("#.###").format(getValue())).method_10852(suffix));
	}

	public interface Callback {
		void callback(double newValue);
	}
}
