/*
 * A compound input field that inflates a layout holding a Material TextInputLayout with an edit
 * text, two optional icons and a note label, then configures them from styled attributes in init.
 * Focus changes of the edit text are pushed into a BehaviorSubject, and text changes are exposed
 * as RxJava observables. While attached, subscriptions combine focus with text emptiness to switch
 * hint padding, appearance and typeface, pick the container background (forced over focused over
 * normal), and show the keyboard on focus. Those subscriptions are created in onAttachedToWindow
 * and disposed on detach. The edit text gets a generated id per instance that is carried through
 * SavedState.
 */
package io.telvilix.inputcomponents;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.telvilix.inputcomponents.font.Typefaces;
import io.telvilix.inputcomponents.listener.SimpleTextWatcher;
import io.telvilix.inputcomponents.utils.KeyboardUtils;
import io.telvilix.inputcomponents.validator.interfaces.IOnFocusObservable;
import io.telvilix.inputcomponents.validator.interfaces.IOnHighlightObservable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Field;

/**
 * getFocusObservable is the one method here marked as an interface override; highlight and
 * background logic all hang off the focus subject and the text watchers.
 */
public class WrappedEditText extends LinearLayout implements IOnFocusObservable, IOnHighlightObservable {
    private TextInputEditText editText;
    private TextInputLayout inputLayout;
    private View containerView, inputLayoutContainerView;
    private ImageView rightIconView, leftIconView;
    /**
     * Holds the last reported focus state. It is created only at the end of init, so nothing that
     * reads it (hasContent, restoreBackground, getFocusObservable) may run from inside init.
     */
    private BehaviorSubject<Boolean> focusSubject;
    private TextView noteLabelView;

    /**
     * Assigned in init only when attributes are given, so with the one-argument constructor both
     * stay null until set. enable() and disable() push them into the layout label.
     */
    private ColorStateList hintTextColor, hintDisabledTextColor;

    /**
     * A resource id of 0 means "not set" for every id field below; the code checks for 0 before
     * applying most of them.
     */
    private int backgroundNormalResId;
    private int backgroundFocusedResId;
    /**
     * While nonzero, the focus subscription keeps this background whatever the focus;
     * restoreBackground puts it back to 0.
     */
    private int backgroundForcedResId;
    private int hintTextAppearanceResId;
    private int hintFocusedTextAppearanceResId;
    private int hintHighlightedTextAppearanceResId;
    private int textAppearanceResId;
    /**
     * Replaced on attach when already disposed, because a disposed CompositeDisposable immediately
     * disposes anything added to it afterwards.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Passes null attributes, so init skips the whole styled-attribute block: no backgrounds, hint
     * colors or appearances are loaded.
     */
    public WrappedEditText(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // Inflates the layout with this view as the parent, so the lookups below find the inflated
        // children.
        LinearLayout.inflate(getContext(), R.layout.view_wrapped_edit_text, this);

        containerView = findViewById(R.id.wetContainerView);
        inputLayoutContainerView = findViewById(R.id.wetInputLayoutContainerView);
        inputLayout = findViewById(R.id.wetInputLayoutView);
        editText = findViewById(R.id.wetInputView);
        // Without a fresh id, several instances in one hierarchy would share the inflated id and
        // their saved edit-text states would overwrite each other.
        editText.setId(View.generateViewId()); //unique id per instance, saved and restored through SavedState
        leftIconView = findViewById(R.id.wetLeftIconView);
        rightIconView = findViewById(R.id.wetRightIconView);
        noteLabelView = findViewById(R.id.wetNoteLabelView);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WrappedEditText);

            // Falls back to the plain text input class when the attribute is absent.
            int inputType = ta.getInt(R.styleable.WrappedEditText_android_inputType, InputType.TYPE_CLASS_TEXT);
            editText.setInputType(inputType);

            // Icons are touched only when a resource is given, so the layout's own icon state
            // stays otherwise.
            int iconLeftResId = ta.getResourceId(R.styleable.WrappedEditText_wetIconLeft, 0);
            if (iconLeftResId != 0) setLeftIcon(iconLeftResId);

            int iconRightResId = ta.getResourceId(R.styleable.WrappedEditText_wetIconRight, 0);
            if (iconRightResId != 0) setRightIcon(iconRightResId);

            // Only stored here; the focus subscription set up on attach applies them.
            backgroundNormalResId = ta.getResourceId(R.styleable.WrappedEditText_wetBgNormal, 0);
            backgroundFocusedResId = ta.getResourceId(R.styleable.WrappedEditText_wetBgHighlighted, 0);

            String hint = ta.getString(R.styleable.WrappedEditText_wetHint);
            // A missing hint becomes empty, and the floating hint defaults to enabled, so
            // applyHint puts an empty hint on the layout.
            if (hint == null) hint = "";
            boolean isTopHintEnabled = ta.getBoolean(R.styleable.WrappedEditText_wetTopHintEnabled, true);
            applyHint(hint, isTopHintEnabled);

            String text = ta.getString(R.styleable.WrappedEditText_wetText);
            // Text is set only when the attribute holds something, which leaves the edit text
            // untouched otherwise.
            if (!TextUtils.isEmpty(text)) setText(text);

            //apply text color programmatically
            int textColorResId = ta.getResourceId(R.styleable.WrappedEditText_wetTextColor, 0);
            if (textColorResId != 0) {
                try {
                    // Loads the resource as a state list first; if that throws, the catch falls
                    // back to a single color.
                    ColorStateList textColorStateList = ContextCompat.getColorStateList(getContext(), textColorResId);
                    setTextColor(textColorStateList);
                } catch (Exception e) {
                    setTextColor(ContextCompat.getColor(getContext(), textColorResId));
                }
            }

            int hintColorResId = ta.getResourceId(R.styleable.WrappedEditText_wetHintTextColor, 0);
            int hintColorDisabledResId = ta.getResourceId(R.styleable.WrappedEditText_wetHintTextColorDisabled, 0);
            if (hintColorResId != 0) {
                try {
                    hintTextColor = ContextCompat.getColorStateList(getContext(), hintColorResId);
                } catch (Exception e) {
                    hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(getContext(), hintColorResId));
                }
            } else {
                // Text color was applied just above, so an unset hint color copies the edit text's
                // current colors, including wetTextColor when that was given.
                hintTextColor = editText.getTextColors();
            }
            if (hintColorDisabledResId != 0) {
                try {
                    hintDisabledTextColor = ContextCompat.getColorStateList(getContext(), hintColorDisabledResId);
                } catch (Exception e) {
                    hintDisabledTextColor = ColorStateList.valueOf(ContextCompat.getColor(getContext(), hintColorDisabledResId));
                }
            } else {
                hintDisabledTextColor = editText.getTextColors();
            }
            // Applies the normal hint color to both the edit text hint and the layout label; the
            // disabled color is only kept for disable().
            setHintTextColor(hintTextColor);

            //apply hint appearance directly to TextInputLayout
            hintTextAppearanceResId = ta.getResourceId(R.styleable.WrappedEditText_wetHintTextAppearance, 0);
            // The focused and highlighted appearances are only stored here; updateHintAppearance
            // picks among the three on each highlight change.
            hintFocusedTextAppearanceResId = ta.getResourceId(R.styleable.WrappedEditText_wetHintFocusedTextAppearance, 0);
            hintHighlightedTextAppearanceResId = ta.getResourceId(R.styleable.WrappedEditText_wetHintHighlightedTextAppearance, 0);
            if (hintTextAppearanceResId != 0) {
                setHintTextAppearance(hintTextAppearanceResId);
            }

            //apply text appearance directly to editText
            textAppearanceResId = ta.getResourceId(R.styleable.WrappedEditText_wetTextAppearance, 0);
            if (textAppearanceResId != 0) {
                setTextAppearance(textAppearanceResId);
            }

            boolean isPasswordToggler = ta.getBoolean(R.styleable.WrappedEditText_passwordToggleEnabled, false);
            // The toggle is always set, so it is turned off when the attribute is absent.
            setPasswordVisibilityToggleEnabled(isPasswordToggler);

            int togglerDrawableResId = ta.getResourceId(R.styleable.WrappedEditText_passwordToggleDrawable, 0);
            if (togglerDrawableResId != 0) setPasswordVisibilityToggleDrawable(togglerDrawableResId);

            boolean isLinkifyNote = ta.getBoolean(R.styleable.WrappedEditText_wetLinkifyNote, false);
            setLinkifyNote(isLinkifyNote);

            // The typed array must be recycled after the last read; no attribute is read past this
            // point.
            ta.recycle();
        }

        // Seeded with the current focus; a BehaviorSubject replays its latest value, so every
        // focus subscriber gets a value at once.
        focusSubject = BehaviorSubject.createDefault(editText.isFocused());
    }

    /**
     * A resId of 0 clears the container's background, which restoreBackground can cause when the
     * matching id was never set.
     */
    private void setFieldBackground(int resId) {
        containerView.setBackgroundResource(resId);
    }

    /**
     * Only the edit text's bottom padding and the container's top padding change; the other sides
     * are read back and kept as they are.
     */
    private void setHighlightPadding(boolean isHighlighted) {
        editText.setPadding(editText.getPaddingLeft(),
                editText.getPaddingTop(),
                editText.getPaddingRight(),
                getContext().getResources().getDimensionPixelSize(isHighlighted ? R.dimen.wrapped_edit_text_padding_bottom_focused : R.dimen.wrapped_edit_text_padding_bottom_normal));
        inputLayoutContainerView.setPadding(inputLayoutContainerView.getPaddingLeft(),
                getContext().getResources().getDimensionPixelSize(isHighlighted ? R.dimen.wrapped_edit_text_container_padding_top_focused : R.dimen.wrapped_edit_text_container_padding_top_normal),
                inputLayoutContainerView.getPaddingRight(),
                inputLayoutContainerView.getPaddingBottom());
    }

    /**
     * Wraps a single color so the reflection-based overload can store it as a state list.
     */
    private void setInputTextLayoutColor(int color) {
        setInputTextLayoutColor(ColorStateList.valueOf(color));
    }

    /**
     * Mirrors disable(). It restores the label color from hintTextColor as set in init, because
     * setHintTextColor does not update that field.
     */
    public void enable() {
        setInputTextLayoutColor(hintTextColor);
        containerView.setEnabled(true);
        editText.setEnabled(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setCursorVisible(true);
        rightIconView.setEnabled(true);
        leftIconView.setEnabled(true);
    }

    public Observable<Boolean> getTextEmptyObservable() {
        // Each subscription emits at once for the current text, then true or false after every
        // edit; "" maps to true.
        return getTextChangeObservable().map(TextUtils::isEmpty);
    }

    public EditText getEditTextView() {
        return editText;
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    public Observable<String> getNoteTextChangeObservable() {
        // Cold observable: each subscriber emits the current note text first, then gets its own
        // watcher. The watcher is removed when that subscription is disposed.
        return Observable.create(emitter -> {
            emitter.onNext(noteLabelView.getText() == null ? "" : noteLabelView.getText().toString());
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    emitter.onNext(editable == null ? "" : editable.toString());
                }
            };
            noteLabelView.addTextChangedListener(watcher);
            emitter.setCancellable(() -> noteLabelView.removeTextChangedListener(watcher));
        });
    }

    public String getText() {
        // Returns "" rather than null when the edit text has no Editable.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public Observable<String> getTextChangeObservable() {
        // Same pattern as the note observable: the current text is emitted immediately, and each
        // subscriber's watcher is removed on dispose.
        return Observable.create(emitter -> {
            emitter.onNext(editText.getText() == null ? "" : editText.getText().toString());
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    emitter.onNext(editable == null ? "" : editable.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            emitter.setCancellable(() -> editText.removeTextChangedListener(watcher));
        });
    }

    /**
     * Highlight the field with stroke & use the highlight of the hint text
     * when the field is focused or is not empty
     */
    public Observable<Boolean> observeHighlight() {
        // combineLatest waits for both sources, but both emit on subscribe, so a first value comes
        // at once. For example, unfocused with "" gives false, typing "a" gives true, and focusing
        // with "" also gives true.
        return Observable.combineLatest(
                getFocusObservable(),
                getTextEmptyObservable(),
                (isFocused, isEmpty) -> isFocused || !isEmpty
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the old container is disposed, so a new one is needed before the
        // subscriptions below are added.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        // Installed only on attach; focus changes that happen before the first attach are not
        // recorded in the subject.
        editText.setOnFocusChangeListener(
                (view, isFocused) -> focusSubject.onNext(isFocused)
        );

        // When the floating hint is disabled (applyHint with false), highlight changes are
        // dropped, so padding, hint appearance and typeface stay as they were.
        disposables.add(
                observeHighlight()
                        .filter(isHighlighted -> inputLayout.isHintEnabled())
                        .subscribe(isHighlighted -> {
                            setHighlightPadding(isHighlighted);
                            updateHintAppearance(isHighlighted);
                            // The typeface is looked up by the font name stored in a string
                            // resource: bold while highlighted, regular otherwise.
                            inputLayout.setTypeface(
                                    Typefaces.getTypeface(
                                            getContext(),
                                            getContext().getString(isHighlighted ? R.string.wet_font_bold : R.string.wet_font_regular)
                                    )
                            );
                        })
        );

        // Priority is forced, then focused, then normal. If the matching id is 0 no branch
        // applies, so focused with no focused id keeps the current background.
        disposables.add(
                getFocusObservable()
                        .subscribe(hasFocus -> {
                            //sets forced stroke
                            if (backgroundForcedResId != 0) {
                                setFieldBackground(backgroundForcedResId);
                                return;
                            }
                            //sets focused stroke
                            if (hasFocus && backgroundFocusedResId != 0) {
                                setFieldBackground(backgroundFocusedResId);
                                return;
                            }
                            //sets normal stroke
                            if (!hasFocus && backgroundNormalResId != 0) {
                                setFieldBackground(backgroundNormalResId);
                                return;
                            }
                            //otherwise keep existing
                        })
        );

        disposables.add(
                getFocusObservable()
                        .subscribe(hasFocus -> {
                        })
        );

        // post defers the keyboard call to the view's message queue, after the focus change has
        // been handled. It runs only when the view's context is itself an Activity.
        disposables.add(
                getFocusObservable()
                        .subscribe(hasFocus -> {
                                    if (hasFocus) {
                                        if (getContext() instanceof Activity) {
                                            post(() -> KeyboardUtils.showKeyboard(this, (Activity) getContext()));
                                        } else {
                                            Log.d("wet", "problem with keyboard opening: current context is not an Activity");
                                        }
                                    }
                                }
                        )
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing removes the text watchers through their cancellables; the edit text's focus
        // listener stays set and keeps feeding the subject while detached.
        disposables.dispose();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // Restoring the id before the children are dispatched lets the edit text find its own
        // saved state under the id it had when saved.
        if (parcelable instanceof SavedState) {
            SavedState savedState = (SavedState) parcelable;
            super.onRestoreInstanceState(savedState.getSuperState());
            editText.setId(savedState.editTextId);
        } else {
            // Foreign parcels, such as one from before SavedState was written, are passed to the
            // superclass unchanged.
            super.onRestoreInstanceState(parcelable);
        }
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        // Records the generated id so that the next instance can reuse it on restore.
        savedState.editTextId = editText.getId();
        return savedState;
    }

    /**
     * Clears forcing and picks by the last reported focus; unlike the focus subscription, an unset
     * id here clears the background.
     */
    public void restoreBackground() {
        backgroundForcedResId = 0;
        if (focusSubject.getValue()) {
            setFieldBackground(backgroundFocusedResId);
        } else {
            setFieldBackground(backgroundNormalResId);
        }
    }

    /**
     * Applied at once only when the field is focused or holds text; otherwise it waits for the
     * next focus change.
     */
    public void setBackgroundFocusedResId(int backgroundFocusedResId) {
        this.backgroundFocusedResId = backgroundFocusedResId;
        if (hasContent()) {
            setFieldBackground(this.backgroundFocusedResId);
        }
    }

    /**
     * Applied at once and kept until restoreBackground; passing 0 clears the background and also
     * turns forcing off.
     */
    public void setBackgroundForcedResId(int backgroundForcedResId) {
        this.backgroundForcedResId = backgroundForcedResId;
        setFieldBackground(this.backgroundForcedResId);
    }

    /**
     * Applied at once only when the field is unfocused and empty.
     */
    public void setBackgroundNormalResId(int backgroundNormalResId) {
        this.backgroundNormalResId = backgroundNormalResId;
        if (!hasContent()) {
            setFieldBackground(this.backgroundNormalResId);
        }
    }

    public void setHint(CharSequence hint) {
        // A non-empty hint becomes the floating layout hint. A null or empty one goes to the edit
        // text and disables the layout hint, which also stops highlight updates.
        applyHint(hint, !TextUtils.isEmpty(hint));
    }

    public void setHintDisabledTextColor(int hintDisabledTextColor) {
        // Stored only; it takes effect at the next disable().
        this.hintDisabledTextColor = ColorStateList.valueOf(hintDisabledTextColor);
    }

    public void setHintDisabledTextColor(ColorStateList hintDisabledTextColor) {
        this.hintDisabledTextColor = hintDisabledTextColor;
    }

    public void setHintTextAppearance(int resId) {
        // Styles the layout's floating hint label, not the edit text.
        inputLayout.setHintTextAppearance(resId);
    }

    public void setHintTextColor(int hintTextColor) {
        // Colors both hints but leaves the hintTextColor field alone, so a later enable() reverts
        // the label to the color loaded in init.
        editText.setHintTextColor(hintTextColor);
        setInputTextLayoutColor(hintTextColor);
    }

    public void setHintTextColor(ColorStateList colorStateList) {
        editText.setHintTextColor(colorStateList);
        setInputTextLayoutColor(colorStateList);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setInternalEditTextHintTextColor(int resId) {
        // Changes only the edit text's own hint color; the layout label keeps its color.
        editText.setHintTextColor(resId);
    }

    //intended for wrapping actions on keyboards (done, next, prev, e.t.c.)
    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    public void setPasswordVisibilityToggleDrawable(int drawableResId) {
        inputLayout.setPasswordVisibilityToggleDrawable(drawableResId);
    }

    public void setPasswordVisibilityToggleEnabled(boolean enabled) {
        inputLayout.setPasswordVisibilityToggleEnabled(enabled);
    }

    public void setText(@NonNull String text) {
        // Goes through the edit text, so the text observables and the highlight state react as to
        // typing.
        editText.setText(text);
    }

    public void setText(@NonNull CharSequence charSequence) {
        editText.setText(charSequence);
    }

    public void setTextAppearance(int textAppearanceResId) {
        editText.setTextAppearance(getContext(), textAppearanceResId);
    }

    public void setTextColor(int textColor) {
        editText.setTextColor(textColor);
    }

    public void setTextColor(ColorStateList textColor) {
        editText.setTextColor(textColor);
    }

    public void setLeftIcon(int drawableResId) {
        // A 0 id clears the drawable and removes the icon from layout; any other id shows it.
        if (drawableResId == 0) {
            leftIconView.setImageDrawable(null);
            leftIconView.setVisibility(View.GONE);
        } else {
            leftIconView.setImageResource(drawableResId);
            leftIconView.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftIconClickListener(OnClickListener clickListener) {
        leftIconView.setOnClickListener(clickListener);
    }

    public void setLinkifyNote(boolean linkifyNote) {
        // LinkMovementMethod makes link spans in the note clickable; null restores plain text
        // handling.
        noteLabelView.setMovementMethod(linkifyNote ? LinkMovementMethod.getInstance() : null);
    }

    public void setRightIcon(int drawableResId) {
        if (drawableResId == 0) {
            rightIconView.setImageDrawable(null);
            rightIconView.setVisibility(View.GONE);
        } else {
            rightIconView.setImageResource(drawableResId);
            rightIconView.setVisibility(View.VISIBLE);
        }
    }

    public void setRightIconClickListener(OnClickListener clickListener) {
        rightIconView.setOnClickListener(clickListener);
    }

    @Override
    public Observable<Boolean> getFocusObservable() {
        // hide() hands out a read-only view, so callers cannot push values into the focus subject.
        return focusSubject.hide();
    }

    public void clearNote() {
        // Empties the note, so a note observable emits "", and removes the label from layout.
        noteLabelView.setText("");
        noteLabelView.setVisibility(GONE);
    }

    /**
     * Check if the field is focused or has some text
     */
    public boolean hasContent() {
        // Uses the last reported focus value, not the live isFocused state, plus the current text.
        return focusSubject.getValue() || !TextUtils.isEmpty(editText.getText());
    }

    /**
     * Set the hint either as the floating hint of the layout or as the plain hint of the edit text
     */
    public void applyHint(CharSequence hint, boolean isActAsHint) {
        // Exactly one of the two hints ends up holding the text. For example, ("Name", true) shows
        // a floating "Name" with an empty inner hint, and ("Name", false) does the reverse.
        inputLayout.setHintEnabled(isActAsHint);
        if (isActAsHint) {
            editText.setHint("");
            inputLayout.setHint(hint == null ? "" : hint);
        } else {
            inputLayout.setHint("");
            editText.setHint(hint);
        }
    }


    public void setNote(CharSequence note, @ColorInt int color) {
        // A null note is shown as "", and the label is visible only for a non-empty note.
        noteLabelView.setText(note != null ? note : "");
        noteLabelView.setTextColor(color);
        noteLabelView.setVisibility(TextUtils.isEmpty(note) ? GONE : VISIBLE);
    }

    private void updateHintAppearance(Boolean isHighlighted) {
        // Three cases: not highlighted uses the normal appearance; highlighted and focused uses
        // the focused one; highlighted only by non-empty text uses the highlighted one.
        if (!isHighlighted) {
            //normal
            setHintTextAppearance(hintTextAppearanceResId);
        } else {
            if (focusSubject.getValue()) {
                //focused
                setHintTextAppearance(hintFocusedTextAppearanceResId);
            } else {
                //highlighted
                setHintTextAppearance(hintHighlightedTextAppearanceResId);
            }
        }
    }

    /**
     * Constructors used by layout inflation; they pass the attributes so init reads the styled
     * values.
     */
    public WrappedEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public WrappedEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(attributeSet);
    }

    public void disable() {
        // The edit text cannot take focus while disabled, so the focus-driven background and
        // keyboard subscriptions get no new events.
        setInputTextLayoutColor(hintDisabledTextColor);
        containerView.setEnabled(false);
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        rightIconView.setEnabled(false);
        leftIconView.setEnabled(false);
    }

    /**
     * Writes two private TextInputLayout fields so the label uses the given colors. If a field is
     * not found the exception is only printed and the colors stay unchanged.
     */
    private void setInputTextLayoutColor(ColorStateList colorStateList) {
        try {
            //set the label colors of the TextInputLayout through reflection
            Field focusedTextColorField = inputLayout.getClass().getDeclaredField("focusedTextColor");
            focusedTextColorField.setAccessible(true);
            focusedTextColorField.set(inputLayout, colorStateList);

            Field defaultTextColorField = TextInputLayout.class.getDeclaredField("defaultHintTextColor");
            defaultTextColorField.setAccessible(true);
            defaultTextColorField.set(inputLayout, colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SavedState extends BaseSavedState {
        /**
         * NO_ID stays when the state was built from a superstate without an id being set.
         */
        private int editTextId = View.NO_ID;

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        public SavedState(Parcel aParcel) {
            super(aParcel);
            // Must read in the same order writeToParcel writes: superclass state first, then the
            // id.
            editTextId = aParcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel aDest, int aFlags) {
            super.writeToParcel(aDest, aFlags);
            aDest.writeInt(editTextId);
        }

        /**
         * Parcelable requires this static creator to rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel aIn) {
                return new SavedState(aIn);
            }

            @Override
            public SavedState[] newArray(int aSize) {
                return new SavedState[aSize];
            }
        };
    }


}
