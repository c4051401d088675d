/*
 * Holds the theme colors as LiveData and derives the colors screens should use. The app colors are
 * loaded from SharedPreferencesManager at construction and persisted again by their setters, while
 * branch building colors are kept only in memory. currentPrimary and currentAccent prefer a branch
 * building color and fall back to the app color. The default colors mirror the app colors, and
 * each Dark variant runs its source through darken with darkerFactory. Every update uses setValue,
 * so construction and all setters must run on the main thread.
 */
package com.beldavik.model.data.repo;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.graphics.Color;
import android.support.annotation.ColorInt;

import com.beldavik.model.manager.SharedPreferencesManager;

public class ThemeRepository {

    private static ThemeRepository INSTANCE;
    /**
     * Fraction removed from each RGB channel by darken. It is a boxed Float that is unboxed and
     * widened to double when passed.
     */
    private static final Float darkerFactory = 0.1f;

    /**
     * Branch building overrides. A null value, or a value that was never set, means no override.
     */
    private final MutableLiveData<Integer> branchBuildingPrimary = new MutableLiveData<>();
    private final MutableLiveData<Integer> branchBuildingtAccent = new MutableLiveData<>();
    private final MutableLiveData<Integer> appPrimary = new MutableLiveData<>();
    private final MutableLiveData<Integer> appAccent = new MutableLiveData<>();

    private final LiveData<Integer> currentPrimary;
    private final LiveData<Integer> currentAccent;
    private final LiveData<Integer> defaultPrimary;
    private final LiveData<Integer> defaultAccent;
    private final LiveData<Integer> currentPrimaryDark;
    private final LiveData<Integer> currentAccentDark;
    private final LiveData<Integer> defaultPrimaryDark;
    private final LiveData<Integer> defaultAccentDark;

    public static synchronized ThemeRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ThemeRepository();
        }
        return INSTANCE;
    }

    public ThemeRepository() {
        appPrimary.setValue(SharedPreferencesManager.getInstance().getPrimaryColor());
        appAccent.setValue(SharedPreferencesManager.getInstance().getAccentColor());

        // Observes only branchBuildingPrimary, and the fallback reads appPrimary's value at the
        // moment of emission. A change to appPrimary alone therefore does not re-emit here.
        // Nothing is emitted until branchBuildingPrimary is first set, even if it is set to null.
        currentPrimary = Transformations.map(branchBuildingPrimary, new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer color) {
                return color == null ? appPrimary.getValue() : color;
            }
        });

        // Same fallback rule as currentPrimary, using branchBuildingtAccent with appAccent as the
        // fallback.
        currentAccent = Transformations.map(branchBuildingtAccent, new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer color) {
                return color == null ? appAccent.getValue(): color;
            }
        });

        // Identity map that exposes appPrimary read-only. It emits each value appPrimary is set
        // to, starting with the one loaded in the constructor once it is observed.
        defaultPrimary = Transformations.map(appPrimary, new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer color) {
                return color;
            }
        });

        defaultAccent = Transformations.map(appAccent, new Function<Integer, Integer>() {
            @Override

            public Integer apply(Integer color) {
                return color;
            }
        });

        // Darkens whatever currentPrimary emits, so it follows both a branch override and the app
        // fallback.
        currentPrimaryDark = Transformations.map(currentPrimary, new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer color) {
                return darken(color, darkerFactory);
            }
        });

        currentAccentDark = Transformations.map(currentAccent, new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer color) {
                return darken(color, darkerFactory);
            }
        });

        // Darkens the app primary color regardless of any branch building override.
        defaultPrimaryDark = Transformations.map(defaultPrimary, new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer color) {
                return darken(color, darkerFactory);
            }
        });

        defaultAccentDark = Transformations.map(defaultAccent, new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer color) {
                return darken(color, darkerFactory);
            }
        });
    }

    /**
     * Persists the color and updates appPrimary. If no branch override exists, it also sets
     * branchBuildingPrimary to null again so currentPrimary emits the new app color.
     */
    public void setAppPrimaryColor(Integer color){
        SharedPreferencesManager.getInstance().setPrimaryColor(color);
        appPrimary.setValue(color);
        if (branchBuildingPrimary.getValue() == null) {
            branchBuildingPrimary.setValue(null);
        }
    }

    /**
     * Mirrors setAppPrimaryColor. Re-setting a null branchBuildingtAccent makes currentAccent run
     * its map again and pick up the new app accent, while a non-null override is left in place.
     */
    public void setAppAccentColor(Integer color) {
        SharedPreferencesManager.getInstance().setAccentColor(color);
        appAccent.setValue(color);
        if (branchBuildingtAccent.getValue() == null) {
            branchBuildingtAccent.setValue(null);
        }
    }

    /**
     * Kept only in memory and not persisted. Passing null clears the override, so currentPrimary
     * falls back to appPrimary.
     */
    public void setBranchBuildingPrimaryColor(Integer color){
        branchBuildingPrimary.setValue(color);
    }

    public void setBranchBuildingAccentColor(Integer color){
        branchBuildingtAccent.setValue(color);
    }

    public LiveData<Integer> getCurrentPrimary() {
        return currentPrimary;
    }

    public LiveData<Integer> getCurrentPrimaryDark() { return currentPrimaryDark; }

    public LiveData<Integer> getCurrentAcent() {
        return currentAccent;
    }

    public LiveData<Integer> getCurrentAccentDark() {
        return currentAccentDark;
    }

    public LiveData<Integer> getDefaultPrimary() {
        return defaultPrimary;
    }

    public LiveData<Integer> getDefaultPrimaryDark() {
        return defaultPrimaryDark;
    }

    public LiveData<Integer> getDefaultAccent() {
        return defaultAccent;
    }

    public LiveData<Integer> getDefaultAccentDark() {
        return defaultAccentDark;
    }

    /**
     * Darkens by darkerFactory. For example, rgb(200,100,0) becomes rgb(180,90,0), with alpha
     * unchanged.
     */
    public static int dark(@ColorInt int color) {
        return darken(color, darkerFactory);
    }

    /**
     * Scales each RGB channel up by fraction and caps it at 255, keeping alpha. For example, a
     * channel of 240 with 0.1 becomes 264 and is capped to 255.
     */
    private static int lighten(@ColorInt int color, double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = applyLightenFraction(red, fraction);
        green = applyLightenFraction(green, fraction);
        blue = applyLightenFraction(blue, fraction);
        int alpha = Color.alpha(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Splits the channels with Color.red, Color.green and Color.blue and reduces each with
     * applyDarkenFraction. It then rebuilds the color with the original alpha through Color.argb.
     */
    private static int darken(@ColorInt int color, double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = applyDarkenFraction(red, fraction);
        green = applyDarkenFraction(green, fraction);
        blue = applyDarkenFraction(blue, fraction);
        int alpha = Color.alpha(color);
        return Color.argb(alpha, red, green, blue);
    }

    private static int applyDarkenFraction(int value, double fraction) {
        // Subtracts value*fraction and truncates toward zero: 255 with 0.1 gives 229.5, which
        // becomes 229. Math.max keeps the result at 0 or above, including for fractions above 1.
        return (int) Math.max(value - (value * fraction), 0);
    }

    private static int applyLightenFraction(int value, double fraction) {
        // Adds value*fraction, caps the sum at 255, then truncates. A channel of 0 stays 0
        // whatever the fraction.
        return (int) Math.min(value + (value * fraction), 255);
    }
}
