/*
 * Collects the settings for a notification: icon, title, text, ticker text, send/discard/comment
 * button texts and icons, channel name, description and importance, a comment prompt and a
 * send-on-click flag. The constructor seeds these from an AcraNotification annotation on the
 * context's runtime class or, when there is none, from platform defaults. Chained setters then
 * overwrite single values, and the setRes variants resolve string resources through the stored
 * context at the time of the call. build() checks the required texts only when enabled and then
 * hands the builder itself to the NotificationConfiguration constructor.
 */
package org.acra.config;

import android.app.NotificationManager;
import android.content.Context;

import org.acra.annotation.AcraNotification;

final class NotificationConfigurationBuilderImpl implements NotificationConfigurationBuilder {
    /**
     * Kept after construction because every setRes string setter resolves its resource id through
     * it at call time.
     */
    private final Context context;

    private boolean enabled;
    private int resIcon;
    private String title;
    private String text;
    private String tickerText;
    private String sendButtonText;
    private int resSendButtonIcon;
    private String discardButtonText;
    private int resDiscardButtonIcon;
    private String channelName;
    private String channelDescription;
    private int resChannelImportance;
    private String sendWithCommentButtonText;
    private int resSendWithCommentButtonIcon;
    private String commentPrompt;
    private boolean sendOnClick;

    NotificationConfigurationBuilderImpl(Context context) {
        // The annotation is looked up on the class of the context object passed in, so a context
        // whose class carries no AcraNotification takes the default branch below.
        final AcraNotification annotation = context.getClass().getAnnotation(AcraNotification.class);
        this.context = context;

        // Presence of the annotation is the only thing that enables the builder here; setEnabled
        // can still change it before build().
        enabled = annotation != null;
        if (enabled) {
            // Icon, importance and sendOnClick values are copied as they are, with no zero check,
            // unlike the string resource ids below.
            resIcon = annotation.resIcon();

            // a resource id of 0 means "not set"
            if (annotation.resTitle() != 0) {
                // The string is resolved once, here, so the builder holds the text rather than the
                // id.
                title = this.context.getString(annotation.resTitle());
            }

            if (annotation.resText() != 0) {
                text = this.context.getString(annotation.resText());
            }

            if (annotation.resTickerText() != 0) {
                tickerText = this.context.getString(annotation.resTickerText());

            }

            if (annotation.resSendButtonText() != 0) {
                sendButtonText = this.context.getString(annotation.resSendButtonText());
            }
            // A zero here is stored unchanged, because icon ids skip the zero check that the text
            // ids get.
            resSendButtonIcon = annotation.resSendButtonIcon();

            if (annotation.resDiscardButtonText() != 0) {
                discardButtonText = this.context.getString(annotation.resDiscardButtonText());
            }
            resDiscardButtonIcon = annotation.resDiscardButtonIcon();

            if (annotation.resChannelName() != 0) {
                channelName = this.context.getString(annotation.resChannelName());
            }
            if (annotation.resChannelDescription() != 0) {
                channelDescription = this.context.getString(annotation.resChannelDescription());
            }
            resChannelImportance = annotation.resChannelImportance();

            if (annotation.resSendWithCommentButtonText() != 0) {
                sendWithCommentButtonText = this.context.getString(annotation.resSendWithCommentButtonText());
            }
            resSendWithCommentButtonIcon = annotation.resSendWithCommentButtonIcon();

            if (annotation.resCommentPrompt() != 0) {
                commentPrompt = this.context.getString(annotation.resCommentPrompt());
            }

            sendOnClick = annotation.sendOnClick();
        } else {
            // Defaults use platform resources, but title, text and channelName stay null. A later
            // setEnabled(true) without setting all three makes build() throw, for example with
            // "title has to be set".
            resIcon = android.R.drawable.stat_sys_warning;
            sendButtonText = this.context.getString(android.R.string.ok);
            resSendButtonIcon = android.R.drawable.ic_menu_send;
            discardButtonText = this.context.getString(android.R.string.cancel);
            resDiscardButtonIcon = android.R.drawable.ic_menu_delete;
            // The platform importance constant is stored in the same field that takes the
            // annotation's raw resChannelImportance value.
            resChannelImportance = NotificationManager.IMPORTANCE_HIGH;
            resSendWithCommentButtonIcon = android.R.drawable.ic_menu_send;
            // Explicit but matches the field's default; the other unset strings keep their null
            // default.
            sendOnClick = false;
        }
    }

    /**
     * Each setter overwrites one field and returns this so calls can be chained; when the same
     * value is set twice, the last call wins.
     */
    @Override
    public NotificationConfigurationBuilderImpl setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResIcon(int resIcon) {
        this.resIcon = resIcon;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Resolves the id immediately and replaces any text set earlier by setTitle. Unlike the
     * constructor, a 0 id is not skipped, and Context.getString throws Resources.NotFoundException
     * for an id that does not exist.
     */
    @Override
    public NotificationConfigurationBuilderImpl setResTitle(int resId) {
        this.title = context.getString(resId);
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResText(int resId) {
        this.text = context.getString(resId);
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setTickerText(String tickerText) {
        this.tickerText = tickerText;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResTickerText(int resId) {
        this.tickerText = context.getString(resId);
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setSendButtonText(String sendButtonText) {
        this.sendButtonText = sendButtonText;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResSendButtonText(int resId) {
        this.sendButtonText = context.getString(resId);
        return this;
    }

    /**
     * Takes a raw drawable id; nothing checks it here.
     */
    @Override
    public NotificationConfigurationBuilderImpl setResSendButtonIcon(int resSendButtonIcon) {
        this.resSendButtonIcon = resSendButtonIcon;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setDiscardButtonText(String discardButtonText) {
        this.discardButtonText = discardButtonText;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResDiscardButtonText(int resId) {
        this.discardButtonText = context.getString(resId);
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResDiscardButtonIcon(int resDiscardButtonIcon) {
        this.resDiscardButtonIcon = resDiscardButtonIcon;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResChannelName(int resId) {
        this.channelName = context.getString(resId);
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResChannelDescription(int resId) {
        this.channelDescription = context.getString(resId);
        return this;
    }

    /**
     * The value is stored unchecked, whether it came from the annotation or from a caller.
     */
    @Override
    public NotificationConfigurationBuilderImpl setResChannelImportance(int resChannelImportance) {
        this.resChannelImportance = resChannelImportance;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setSendWithCommentButtonText(String sendWithCommentButtonText) {
        this.sendWithCommentButtonText = sendWithCommentButtonText;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResSendWithCommentButtonText(int resId) {
        this.sendWithCommentButtonText = context.getString(resId);
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResSendWithCommentButtonIcon(int resSendWithCommentButtonIcon) {
        this.resSendWithCommentButtonIcon = resSendWithCommentButtonIcon;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setCommentPrompt(String commentPrompt) {
        this.commentPrompt = commentPrompt;
        return this;
    }

    @Override
    public NotificationConfigurationBuilderImpl setResCommentPrompt(int resId) {
        this.commentPrompt = context.getString(resId);
        return this;
    }

    /**
     * Only stores the flag; the flag is not used anywhere in this class.
     */
    @Override
    public NotificationConfigurationBuilderImpl setSendOnClick(boolean sendOnClick) {
        this.sendOnClick = sendOnClick;
        return this;
    }

    boolean enabled() {
        return enabled;
    }

    int resIcon() {
        return resIcon;
    }

    String title() {
        return title;
    }

    String text() {
        return text;
    }

    String tickerText() {
        return tickerText;
    }

    String sendButtonText() {
        return sendButtonText;
    }

    int resSendButtonIcon() {
        return resSendButtonIcon;
    }

    String discardButtonText() {
        return discardButtonText;
    }

    int resDiscardButtonIcon() {
        return resDiscardButtonIcon;
    }

    String channelName() {
        return channelName;
    }

    String channelDescription() {
        return channelDescription;
    }

    /**
     * Returns the raw importance value: IMPORTANCE_HIGH by default, otherwise whatever the
     * annotation or the setter supplied.
     */
    int resChannelImportance() {
        return resChannelImportance;
    }

    String sendWithCommentButtonText() {
        return sendWithCommentButtonText;
    }

    int resSendWithCommentButtonIcon() {
        return resSendWithCommentButtonIcon;
    }

    String commentPrompt() {
        return commentPrompt;
    }

    boolean sendOnClick() {
        return sendOnClick;
    }

    /**
     * Validation depends on the enabled value at the time of the call. A disabled builder builds
     * even with null title, text and channelName. An enabled one fails on the first missing value,
     * checked in the order title, then text, then channelName.
     */
    @Override
    public NotificationConfiguration build() throws ACRAConfigurationException {
        if (enabled) {
            if (title == null) {
                throw new ACRAConfigurationException("title has to be set");
            }

            if (text == null) {
                throw new ACRAConfigurationException("text has to be set");
            }

            // Channel description, ticker text and the button texts are not required, so they may
            // still be null when an enabled builder succeeds.
            if (channelName == null) {
                throw new ACRAConfigurationException("channelName has to be set");
            }
        }

        // The configuration receives the builder itself rather than copies of its fields.
        return new NotificationConfiguration(this);
    }
}
