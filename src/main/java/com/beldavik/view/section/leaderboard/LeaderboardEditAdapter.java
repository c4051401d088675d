/*
 * Lists one editable text field per leaderboard column and keeps the values typed into them in a
 * working map. setKeys sets the columns and their order. setItems stores the original values and
 * copies them into the working map, and each row's text watcher updates that map under the
 * column's name as the user types. getEdditedItems returns the working map, and resetItems swaps
 * in a fresh copy of the originals, which drops the edits. The row count follows the keys alone,
 * so values whose names match no column are kept but never shown.
 */
package com.beldavik.view.section.leaderboard;

import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.model.LeaderboardColumn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LeaderboardEditAdapter extends RecyclerView.Adapter<LeaderboardEditAdapter.LeaderboardRowEditViewHolder> {

    /**
     * Columns to show, in order; the column at index n is shown in row n.
     */
    private ArrayList<LeaderboardColumn> keys = new ArrayList<>();
    /**
     * Original values keyed by column name, as passed to setItems.
     */
    private Map<String, String> items = new HashMap<>();
    /**
     * Working copy of items that the row watchers write into; setItems and resetItems replace it
     * rather than clear it.
     */
    private Map<String, String> edditedItems = new HashMap<>();

    public void setKeys(ArrayList<LeaderboardColumn> keys) {
        this.keys = keys;
    }

    public void setItems(Map<String, String> items) {
        this.items = items;
        // Copying instead of sharing keeps typing from touching the originals, so resetItems can
        // restore them.
        this.edditedItems = new HashMap<>(this.items);
    }

    public void resetItems() {
        this.edditedItems = new HashMap<>(this.items);
    }

    /**
     * Returns the working map itself, so until the next setItems or resetItems any further typing
     * changes the map the caller holds.
     */
    public Map<String, String> getEdditedItems() {
        return edditedItems;
    }

    @Override
    public LeaderboardRowEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leaderboard_row_item_edit, parent, false);

        return new LeaderboardRowEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaderboardRowEditViewHolder holder, int position) {
        // A column with no stored value gets null here, and bind shows it as an empty field.
        holder.bind(keys.get(position), edditedItems.get(keys.get(position).getName()));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    public class LeaderboardRowEditViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textInputLayoutRowLeaderboardRowItemEdit)
        TextInputLayout textInputLayout;
        @BindView(R.id.textInputEditTextRowLeaderboardRowItemEdit)
        TextInputEditText textInputEditText;
        @BindView(R.id.textViewRowLeaderboardRowItemEdit)
        TextView hintTextView;

        private TextWatcher textWatcher;

        public LeaderboardRowEditViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(@Nullable LeaderboardColumn key, String value) {
            // A recycled holder still carries the previous row's watcher; removing it first stops
            // setText below from writing this row's text under the old column's name.
            if (textWatcher != null) textInputEditText.removeTextChangedListener(textWatcher);
            textInputLayout.setHint(key.getName());
            if (value != null) {
                textInputEditText.setText(value);
            } else textInputEditText.setText("");

            if (key.getDescription() != null && !key.getDescription().isEmpty()) {
                hintTextView.setText(key.getDescription());
                hintTextView.setVisibility(View.VISIBLE);
            } else hintTextView.setVisibility(View.GONE);

            // Only a formatAs of exactly "float" gets a signed decimal number keypad; any other
            // value, null included, gets plain text input.
            if (Objects.equals(key.getFormatAs(), "float")) {
                textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);

            // The watcher keeps this row's key and writes into whatever map edditedItems refers to
            // when the text changes, so after resetItems the edits go into the new copy.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    edditedItems.put(key.getName(), charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            // The listener is added only after setText, so filling the field with the stored value
            // does not itself record an edit.
            textInputEditText.addTextChangedListener(textWatcher);
        }
    }
}
