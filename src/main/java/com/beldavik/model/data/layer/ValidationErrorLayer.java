/*
 * Wraps Saripaar validation errors so screens can show app-localized messages next to the failing
 * view. Each failed rule's message is matched by English prefix to a string resource, and anything
 * unmatched passes through trimmed.
 */
package com.beldavik.model.data.layer;

import android.content.Context;
import android.view.View;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.beldavik.R;

import java.util.ArrayList;
import java.util.List;

public class ValidationErrorLayer {

    private final ValidationError validationError;

    private ValidationErrorLayer(ValidationError validationError) {
        this.validationError = validationError;
    }

    public static ArrayList<ValidationErrorLayer> fromList (List<ValidationError> validationErrors) {
        ArrayList<ValidationErrorLayer> list = new ArrayList<>();
        for (ValidationError validationError : validationErrors) {
            list.add(new ValidationErrorLayer(validationError));
        }
        return list;
    }

    /**
     * Adds a newline after every non-empty message. Two failed rules give the first message, a
     * newline, the second message and a newline, while no usable message gives an empty string.
     */
    public String getLocalizedMessage(Context context) {
        StringBuilder builder = new StringBuilder();
        for (Rule failedRule : validationError.getFailedRules()) {
            String message = getMessageFromRule(failedRule, context);
            if (message.length() > 0) {
                builder.append(message).append('\n');
            }
        }
        return builder.toString();
    }

    private String getMessageFromRule(Rule failedRule, Context context) {
        // Prefix checks run in order and the first match wins. For example, a message starting
        // "Invalid email" maps to validator_email_invalid, while an unlisted message such as " Too
        // short " comes back as "Too short".
        if (failedRule.getMessage(context).startsWith("This field is required")) {
            return context.getString(R.string.validator_required);
        }  else if(failedRule.getMessage(context).startsWith("Invalid email")) {
            return context.getString(R.string.validator_email_invalid);
        }  else if(failedRule.getMessage(context).startsWith("Passwords don't match")) {
            return context.getString(R.string.validator_password_dont_match);
        }  else if(failedRule.getMessage(context).startsWith("Invalid password")) {
            return context.getString(R.string.validator_password_invalid_length);
        } else {
            return failedRule.getMessage(context).trim();
        }
    }

    public View getView() {
        return validationError.getView();
    }

}
