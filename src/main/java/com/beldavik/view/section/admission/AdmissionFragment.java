/*
 * Shows one admission as a bottom sheet and lets the user book it, join its queue, comment on a
 * booking or cancel an existing ticket. newInstance stores the admission id, a starting Action and
 * an optional ticket id as arguments. Once the activity is created the admission is loaded, and
 * bind() resets per-load state, applies the activity's display flags, fills the fields from the
 * admission and its current ticket, expands the sheet and runs the starting action. A successful
 * booking or cancellation posts FragmentBackEvent, opens the ticket result screen and posts a
 * ticket-updated event; hiding the sheet by any route also posts FragmentBackEvent through the
 * sheet callback.
 */
package com.beldavik.view.section.admission;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.events.Events;
import com.beldavik.events.FragmentBackEvent;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.data.layer.ProfessionalLayer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.data.model.Admission;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.manager.TimpProcess;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.model.network.response.TicketPredestroyResponse;
import com.beldavik.util.DrawableUtils;
import com.beldavik.util.SecurityUtils;
import com.beldavik.view.helper.BackableFragment;
import com.beldavik.view.section.BaseView;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Implements BackableFragment so back presses can be routed here, and passes itself to each
 * TimpProcess it creates as well as serving as the BaseView for loading and snackbar calls.
 */
public class AdmissionFragment extends Fragment implements BackableFragment, TimpProcess.OnCheckCredentials, BaseView {

    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1;
    /**
     * Bundle keys written by newInstance and read back in onCreate; the action travels as its enum
     * name.
     */
    private static final String ARG_ADMISSION_ID = "argAdmissionId";
    private static final String ARG_ACTION = "argAction";
    private static final String ARG_TICKET_ID = "argTicketId";

    @BindView(R.id.appBarLayoutAdmissionDetails)
    AppBarLayout appBarLayoutAdmissionDetails;

    @BindView(R.id.layoutAdmissionDetailsContainer)
    View layoutAdmissionDetailsContainer;

    @BindView(R.id.toolbar)
    Toolbar toolbarAdmissionDetails;

    @BindView(R.id.progressBarAdmissionDetailsCapacity)
    ProgressBar progressBarAdmissionDetailsCapacity;

    @BindView(R.id.editTextAdmissionDetailsComment)
    Button editTextAdmissionDetailsComment;

    @BindView(R.id.frameLayoutAdmissionDetailsMainButtonContainer)
    FrameLayout mainButtonContainer;

    @BindView(R.id.touch_outside)
    View touch_outside;

    @BindView(R.id.checkBoxAdmissionDetailsAuto)
    CheckBox checkBoxAdmissionDetailsAuto;

    @BindView(R.id.imageViewChipPhoto)
    ImageView imageViewChipPhoto;

    @BindView(R.id.textViewChipName)
    TextView textViewChipName;

    @BindView(R.id.linearLayoutAdmissionDetailsStatusAlert)
    View linearLayoutAdmissionDetailsStatusAlert;

    @BindView(R.id.imageViewAdmissionDetailsBook)
    ImageView imageViewAdmissionDetailsBook;

    @BindView(R.id.textViewAdmissionDetailsStatus)
    TextView textViewAdmissionDetailsStatus;

    @BindView(R.id.textViewAdmissionDetailsStatusAlert)
    TextView textViewAdmissionDetailsStatusAlert;

    @BindView(R.id.imageViewAdmissionDetailsStatus)
    ImageView imageViewAdmissionDetailsStatus;

    @BindView(R.id.textViewAdmissionDetailsBook)
    TextView textViewAdmissionDetailsBook;

    @BindView(R.id.linearLayoutAdmissionDetailsBook)
    LinearLayout linearLayoutAdmissionDetailsBook;

    @BindView(R.id.textViewAdmissionDetailsComment)
    TextView textViewAdmissionDetailsComment;

    @BindView(R.id.textViewAdmissionDetailsBranchBuilding)
    TextView textViewAdmissionDetailsBranchBuilding;

    @BindView(R.id.textViewAdmissionDetailsSchedule)
    TextView textViewAdmissionDetailsSchedule;

    @BindView(R.id.textViewAdmissionResourcesDescription)
    TextView textViewAdmissionResourcesDescription;

    @BindView(R.id.textViewAdmissionDetailsCenterComment)
    TextView textViewAdmissionDetailsCenterComment;

    @BindView(R.id.textViewAdmissionDetailsCapacity)
    TextView textViewAdmissionDetailsCapacity;

    @BindView(R.id.textViewAdmissionDetailsCancel)
    TextView textViewAdmissionDetailsCancel;

    @BindView(R.id.textViewAdmissionDetailsDescription)
    TextView textViewAdmissionDetailsDescription;

    @BindView(R.id.viewAdmissionDetailsDescriptionContainer)
    View viewAdmissionDetailsDescriptionContainer;

    @BindView(R.id.viewAdmissionDetailsProfessionalContainer)
    View viewAdmissionDetailsProfessionalContainer;

    @BindView(R.id.viewAdmissionDetailsCommentContainer)
    View viewAdmissionDetailsCommentContainer;

    @BindView(R.id.viewAdmissionDetailsAutoContainer)
    View viewAdmissionDetailsAutoContainer;

    @BindView(R.id.viewAdmissionDetailsStatusContainer)
    View viewAdmissionDetailsStatusContainer;

    @BindView(R.id.viewAdmissionDetailsResourcesContainer)
    View viewAdmissionDetailsResourcesContainer;

    @BindView(R.id.viewAdmissionCancelDetailsContainer)
    View viewAdmissionCancelDetailsContainer;

    /**
     * Starting action run by performAction after bind: BOOK starts a forced booking,
     * BOOK_FROM_QUEUE runs a ticket process for ticketId, NONE only shows the details.
     */
    public enum Action {
        NONE,
        BOOK,
        BOOK_FROM_QUEUE
    }

    private Unbinder unbinder;
    private int primaryDarkColor;
    /**
     * Status bar color captured when the view is created on API 21 and above; below that it stays
     * null.
     */
    private Integer previousStatusbarColor;
    private BottomSheetBehavior behavior;
    private Action action;
    private String ticketId;
    private String admissionId;
    /**
     * Tri-state: null means the cancel check has not been fetched for this load, so setMainButton
     * requests it; true or false is the predestroy answer. clear() sets it back to null.
     */
    private Boolean cancelable = false;
    /**
     * Message from the predestroy answer, shown as the body of the cancel confirmation dialog.
     */
    private String cancelText;
    private ActivityLayer activityLayer;
    /**
     * The user's comment for the next booking, taken from an active ticket's details or from the
     * comment dialog and passed to TimpProcess by newTicket.
     */
    private String comment;
    private AdmissionLayer admissionLayer;
    /**
     * One progress dialog per view, shared by every loading helper, so overlapping loads end when
     * the first hide call runs.
     */
    private ProgressDialog dialog;
    private FirebaseAnalytics mFirebaseAnalytics;

    public AdmissionFragment() {
    }

    /**
     * A null action is stored as NONE, so onCreate always finds a name; ticketId may be null, in
     * which case getCurrentTicket uses the admission's own ticket.
     */
    public static AdmissionFragment newInstance(String admissionId, Action action, String ticketId) {
        AdmissionFragment fragment = new AdmissionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ADMISSION_ID, admissionId);
        args.putString(ARG_ACTION, (action == null? Action.NONE: action).name());
        args.putString(ARG_TICKET_ID, ticketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a null check, so the fragment must be built through
        // newInstance.
        this.admissionId = getArguments().getString(ARG_ADMISSION_ID);
        String actionName = getArguments().getString(ARG_ACTION);
        // Matching by name maps a missing or unknown value to NONE; for example "BOOK_FROM_QUEUE"
        // gives BOOK_FROM_QUEUE and null gives NONE.
        if (Action.BOOK.name().equals(actionName)) {
            this.action = Action.BOOK;
        } else if (Action.BOOK_FROM_QUEUE.name().equals(actionName)) {
            this.action = Action.BOOK_FROM_QUEUE;
        } else {
            this.action = Action.NONE;
        }
        this.ticketId = getArguments().getString(ARG_TICKET_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admission, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // getStatusBarColor exists only from API 21; the captured color is what setStatusBarDim
        // restores for non-expanded states.
        if(Build.VERSION.SDK_INT >= 21) {
            previousStatusbarColor = getActivity().getWindow().getStatusBarColor();
        }

        // Built here rather than in onCreate so it uses the current context; onDestroyView
        // dismisses it.
        this.dialog = new ProgressDialog(getContext());
        this.dialog.setMessage(getString(R.string.generic_loading));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        touch_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        behavior = BottomSheetBehavior.from(layoutAdmissionDetailsContainer);

        // The sheet starts hidden and show() expands it once data is bound. The state callback is
        // attached after this line, so this initial hide does not reach finish().
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // With the collapsed state skipped, a downward swipe from expanded ends in the hidden
        // state, which closes the screen.
        behavior.setSkipCollapsed(true);

        toolbarAdmissionDetails.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbarAdmissionDetails.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // White defaults for the header; the primary-color observer in onActivityCreated later
        // replaces the app bar background and the comment button's text color.
        appBarLayoutAdmissionDetails.setBackgroundColor(Color.WHITE);
        editTextAdmissionDetailsComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserCommentDialog();
            }
        });
        progressBarAdmissionDetailsCapacity.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.color_list_progress_white));
        linearLayoutAdmissionDetailsBook.setBackgroundColor(ContextCompat.getColor(getContext(),android.R.color.white));
        toolbarAdmissionDetails.setTitleTextColor(Color.WHITE);
        textViewAdmissionDetailsBranchBuilding.setTextColor(Color.WHITE);
        textViewAdmissionDetailsSchedule.setTextColor(Color.WHITE);
        textViewAdmissionDetailsCapacity.setTextColor(Color.WHITE);


        // Expanded puts the theme's dark primary color on the status bar, every other state but
        // hidden restores the captured color, and hidden posts the back event, so the close
        // button, outside taps, back and swipes all end through this one path.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        setStatusBarDim(false);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        finish();
                        break;
                    default:
                        setStatusBarDim(true);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both observers follow this fragment's lifecycle. The catch absorbs a
        // NullPointerException from a null color unboxed into an int argument or from views
        // already set to null by unbind.
        ThemeRepository.getInstance().getCurrentPrimary().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer color) {
                try {
                    editTextAdmissionDetailsComment.setTextColor(color);
                    appBarLayoutAdmissionDetails.setBackgroundColor(color);
                } catch (NullPointerException e) {}
            }
        });

        ThemeRepository.getInstance().getCurrentPrimaryDark().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer color) {
                // Unboxed into an int field read by setStatusBarDim; until the first value arrives
                // the field holds 0.
                primaryDarkColor = color;
            }
        });

        // Loading starts only here, after views were bound in onCreateView and the theme observers
        // registered.
        setupAdmission();
    }

    // Methods
    private void setupAdmission() {
        // The dialog stays up until onData runs and hides it.
        showLoadingView();
        DataManagerImpl.getInstance().getAdmissionRepository().getAdmission(
                admissionId,
                true,
                new DefaultCallback.SingleCache<Admission>() {
                    @Override
                    public void onData(Admission object) {
                        // The activity is taken from the admission itself, and bind() reads both
                        // fields. As with predestroy's answer, views unbound by onDestroyView are
                        // not bound.
                        admissionLayer = object;
                        activityLayer = object.activity;
                        if (getView() != null) {
                            bind();
                        }
                        hideLoadingView();
                    }
                }
        );
    }

    private void bind() {
        // Order matters: clear() resets cancelable so setMainButton fetches the cancel check
        // again; config() sets visibilities from activity flags that fill() may then override for
        // this admission and ticket; the sheet expands only once content is set, and the starting
        // action runs last.
        clear();

        config();

        fill();

        show();

        performAction();
    }

    private void show() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void performAction() {
        // NONE has no case and does nothing. onNewTicketProcessFinish and a successful cancel
        // reset action to NONE.
        switch (action) {
            case BOOK:
                newTicket(true);
                break;
            case BOOK_FROM_QUEUE:
                getTicket(ticketId);
                break;
        }
    }

    private void config() {
        toolbarAdmissionDetails.setTitle(activityLayer.getTitle());

        viewAdmissionDetailsResourcesContainer.setVisibility(activityLayer.isShowCenterRooms() ? View.VISIBLE : View.GONE);
        viewAdmissionDetailsProfessionalContainer.setVisibility(activityLayer.isShowProfessionals() ? View.VISIBLE : View.GONE);

        progressBarAdmissionDetailsCapacity.setVisibility(activityLayer.isShowTicketsCount() ? View.VISIBLE : View.GONE);
        textViewAdmissionDetailsCapacity.setVisibility(activityLayer.isShowTicketsCount() ? View.VISIBLE : View.GONE);
        // The comment area shows when the activity requires a message or the admission carries its
        // own details; setComment may change this right after.
        viewAdmissionDetailsCommentContainer.setVisibility(activityLayer.isRequireMessage() || (admissionLayer.getUserDetails() != null && !admissionLayer.getUserDetails().isEmpty()) ? View.VISIBLE : View.GONE);
        viewAdmissionDetailsAutoContainer.setVisibility(activityLayer.isAllowCustomersToManageAutopurchaseSettings() ? View.VISIBLE : View.GONE);
        textViewAdmissionDetailsCancel.setText(activityLayer.getCancelPolicy());
        // Null or empty warning text hides the description block and sets its text to the empty
        // string resource.
        if (activityLayer.getWarningText() == null || activityLayer.getWarningText().isEmpty()) {
            textViewAdmissionDetailsDescription.setText(Timp.getContext().getString(R.string.generic_empty));
            viewAdmissionDetailsDescriptionContainer.setVisibility(View.GONE);
        } else {
            textViewAdmissionDetailsDescription.setText(activityLayer.getWarningText());
            viewAdmissionDetailsDescriptionContainer.setVisibility(View.VISIBLE);
        }

        // The name arrives through a callback, so the field is cleared first to avoid leaving an
        // old value; the null check covers a callback that arrives after unbind.
        textViewAdmissionDetailsBranchBuilding.setText(Timp.getContext().getString(R.string.generic_empty));
        activityLayer.getBranchBuildingName(new Layer.OnRetrieveStringCallback() {
            @Override
            public void onStringRetrieved(String string) {
                if (null != textViewAdmissionDetailsBranchBuilding) {
                    textViewAdmissionDetailsBranchBuilding.setText(string);
                }
            }
        });
    }

    /**
     * Does nothing without a loaded admission. setResources, setStatus, setCapacity and
     * setProfessional can each hide containers that config() made visible.
     */
    private void fill() {
        if (admissionLayer != null) {
            setProfessional();

            setComment();

            setSchedule();

            setCapacity();

            setResources();

            setStatus();

            setMainButton();
        }
    }

    private void clear() {
        // Resets per-load state: cancelable returns to unknown so setMainButton asks again, and
        // comment starts empty so setComment only picks up an active ticket's details.
        cancelable = null;
        cancelText = null;
        comment = null;
    }

    private void setResources() {
        // Null or empty resources hide the container even when the activity flag showed it.
        if (admissionLayer.getResources() != null && !admissionLayer.getResources().isEmpty()) {
            textViewAdmissionResourcesDescription.setText(admissionLayer.getResources());
        } else {
            viewAdmissionDetailsResourcesContainer.setVisibility(View.GONE);
        }
    }

    private void setStatus() {
        // The alert starts hidden and only the active and canceled branches may show it. Branches:
        // active and queued shows status only; active shows status and maybe an alert; canceled
        // shows status and maybe an alert but leaves the auto container as config set it; no
        // ticket hides the status block.
        linearLayoutAdmissionDetailsStatusAlert.setVisibility(View.GONE);

        // getCurrentTicket() runs again on every use here, each time a repository lookup when
        // ticketId is set.
        if (getCurrentTicket() != null && !getCurrentTicket().isCanceled() && getCurrentTicket().isAtQueue()) {
            viewAdmissionDetailsStatusContainer.setVisibility(View.VISIBLE);

            imageViewAdmissionDetailsStatus.setImageResource(getCurrentTicket().getStatusIcon());
            imageViewAdmissionDetailsStatus.setColorFilter(ContextCompat.getColor(getContext(), getCurrentTicket().getStatusColor()));
            textViewAdmissionDetailsStatus.setTextColor(ContextCompat.getColor(getContext(), getCurrentTicket().getStatusColor()));
            textViewAdmissionDetailsStatus.setText(getCurrentTicket().getStatusString());

            // An active ticket hides the auto-purchase option.
            viewAdmissionDetailsAutoContainer.setVisibility(View.GONE);

            linearLayoutAdmissionDetailsStatusAlert.setVisibility(View.GONE);

        } else if (getCurrentTicket() != null && !getCurrentTicket().isCanceled()) {
            viewAdmissionDetailsStatusContainer.setVisibility(View.VISIBLE);

            imageViewAdmissionDetailsStatus.setImageResource(getCurrentTicket().getStatusIcon());
            imageViewAdmissionDetailsStatus.setColorFilter(ContextCompat.getColor(getContext(), getCurrentTicket().getStatusColor()));
            textViewAdmissionDetailsStatus.setTextColor(ContextCompat.getColor(getContext(), getCurrentTicket().getStatusColor()));
            textViewAdmissionDetailsStatus.setText(getCurrentTicket().getStatusString());

            viewAdmissionDetailsAutoContainer.setVisibility(View.GONE);

            if (getCurrentTicket().shouldShowAlert()) {
                linearLayoutAdmissionDetailsStatusAlert.setVisibility(View.VISIBLE);
                textViewAdmissionDetailsStatusAlert.setText(getCurrentTicket().getAlertString());
            }

        } else if (getCurrentTicket() != null) {
            viewAdmissionDetailsStatusContainer.setVisibility(View.VISIBLE);

            imageViewAdmissionDetailsStatus.setImageResource(getCurrentTicket().getStatusIcon());
            imageViewAdmissionDetailsStatus.setColorFilter(ContextCompat.getColor(getContext(), getCurrentTicket().getStatusColor()));
            textViewAdmissionDetailsStatus.setTextColor(ContextCompat.getColor(getContext(), getCurrentTicket().getStatusColor()));
            textViewAdmissionDetailsStatus.setText(getCurrentTicket().getStatusString());

            if (getCurrentTicket().shouldShowAlert()) {
                linearLayoutAdmissionDetailsStatusAlert.setVisibility(View.VISIBLE);
                textViewAdmissionDetailsStatusAlert.setText(getCurrentTicket().getAlertString());
            }

        } else {
            viewAdmissionDetailsStatusContainer.setVisibility(View.GONE);
        }
    }

    private void setMainButton() {
        // Choice by ticket: one whose endingAt is before now hides the button whether canceled or
        // not; an active one gets a cancel button; none or a canceled one gets book or queue.
        if (getCurrentTicket() != null && getCurrentTicket().getEndingAt().before(new Date())) {
            mainButtonContainer.setVisibility(View.GONE);

        } else if (getCurrentTicket() != null && !getCurrentTicket().isCanceled()) {
            mainButtonContainer.setVisibility(View.VISIBLE);
            // The cancel button first renders grey with a no-op listener, replacing any earlier
            // listener, until cancelability is known.
            textViewAdmissionDetailsBook.setText(R.string.action_cancel);
            linearLayoutAdmissionDetailsBook.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_background));
            imageViewAdmissionDetailsBook.setImageResource(R.drawable.ic_event_busy_black_24dp);
            textViewAdmissionDetailsBook.setTextColor(ContextCompat.getColor(getContext(), R.color.disable));
            imageViewAdmissionDetailsBook.setColorFilter(ContextCompat.getColor(getContext(), R.color.disable));
            linearLayoutAdmissionDetailsBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // null fetches the predestroy answer, stores it with its message and reruns this
            // method, which then takes the cancelable branch; false leaves the button grey and
            // inert.
            if (cancelable == null) {
                showLoadingView();
                DataManagerImpl.getInstance().getTicketRepository().getPredestroy(
                        getCurrentTicket().getId(),
                        new DefaultCallback.SingleCache<TicketPredestroyResponse>() {
                            @Override
                            public void onData(TicketPredestroyResponse object) {
                                cancelable = object.getCancelable();
                                cancelText = object.getMessage();

                                // The rerun happens only while the view exists; the stored answer
                                // is kept either way for the next bind.
                                if (getView() != null) {
                                    setMainButton();
                                }

                                hideLoadingView();
                            }
                        }
                );
            } else if (cancelable) {
                textViewAdmissionDetailsBook.setTextColor(ContextCompat.getColor(getContext(), R.color.book_details_cancel));
                imageViewAdmissionDetailsBook.setColorFilter(ContextCompat.getColor(getContext(), R.color.book_details_cancel));
                linearLayoutAdmissionDetailsBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancel();
                    }
                });
            }

        } else {
            mainButtonContainer.setVisibility(View.VISIBLE);
            // FULL offers joining the queue and any other status offers booking; both buttons call
            // onBook.
            if (admissionLayer.getStatus() == AdmissionLayer.STATUS.FULL) {
                textViewAdmissionDetailsBook.setText(R.string.generic_queue);
                linearLayoutAdmissionDetailsBook.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_full));
                textViewAdmissionDetailsBook.setTextColor(ContextCompat.getColor(getContext(), R.color.white_87));
                imageViewAdmissionDetailsBook.setImageResource(R.drawable.ic_hourglass_empty_white_24dp);
                imageViewAdmissionDetailsBook.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_87));
            } else {
                textViewAdmissionDetailsBook.setText(R.string.generic_bookit);
                linearLayoutAdmissionDetailsBook.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.status_available));
                textViewAdmissionDetailsBook.setTextColor(ContextCompat.getColor(getContext(), R.color.white_87));
                imageViewAdmissionDetailsBook.setImageResource(R.drawable.ic_event_available_white_24dp);
                imageViewAdmissionDetailsBook.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_87));
            }
            linearLayoutAdmissionDetailsBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBook();
                }
            });
        }
    }

    private void setSchedule() {
        // Date, then the space string, then the schedule appended with a white_87 color span over
        // its whole length, so the schedule part gets its own color.
        textViewAdmissionDetailsSchedule.setText(admissionLayer.getDate() + Timp.getContext().getString(R.string.generic_space));
        Spannable wordtoSpan = new SpannableString(admissionLayer.getSchedule());
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white_87)), 0, admissionLayer.getSchedule().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewAdmissionDetailsSchedule.append(wordtoSpan);
    }

    private void setCapacity() {
        // Needs both total capacity and valid ticket count. For example 7 valid of 20 total sets
        // the bar to 7 out of 20 and, with no queue, shows 7, the separator string and 20; with 3
        // queued the at-queue format string receives 7, 20 and 3.
        if (admissionLayer.getCapacityTotalCache() != null && admissionLayer.getValidLinkedTicketsCache() != null) {
            progressBarAdmissionDetailsCapacity.setMax(admissionLayer.getCapacityTotalCache());
            progressBarAdmissionDetailsCapacity.setProgress(admissionLayer.getValidLinkedTicketsCache());

            if (admissionLayer.getAtQueueTicketsCache() != null && admissionLayer.getAtQueueTicketsCache() > 0) {
                textViewAdmissionDetailsCapacity.setText(Timp.getContext().getString(
                        R.string.booking_details_at_queue,
                        admissionLayer.getValidLinkedTicketsCache(),
                        admissionLayer.getCapacityTotalCache(),
                        admissionLayer.getAtQueueTicketsCache()
                ));
            } else {
                textViewAdmissionDetailsCapacity.setText(admissionLayer.getValidLinkedTicketsCache() + Timp.getContext().getString(R.string.separator_slash) + admissionLayer.getCapacityTotalCache());
            }
        } else {
            // Only the bar is hidden; the count text keeps the visibility config() gave it.
            progressBarAdmissionDetailsCapacity.setVisibility(View.GONE);
        }
    }

    private void setProfessional() {
        // The professional arrives through a callback; null hides the professional container,
        // otherwise the chip gets the rounded photo and name.
        admissionLayer.getProfessional(new ProfessionalLayer.ProfessionalListener() {
            @Override
            public void onRetrieve(ProfessionalLayer professional) {
                if (professional == null) {
                    viewAdmissionDetailsProfessionalContainer.setVisibility(View.GONE);
                } else {
                    DrawableUtils.loadRoundedImage(getContext(), professional.getImageUrl(), professional.getName(), imageViewChipPhoto);
                    textViewChipName.setText(professional.getName());
                }
            }
        });
    }

    private void setComment() {
        // Precedence: an active ticket's own details become the user comment; else admission
        // details just show the area; else an active ticket without details hides it; with no
        // active ticket and no admission details the config() choice stands.
        if (getCurrentTicket() != null && !getCurrentTicket().isCanceled() && getCurrentTicket().getUserDetails() != null && !getCurrentTicket().getUserDetails().isEmpty()) {
            comment = getCurrentTicket().getUserDetails();
            viewAdmissionDetailsCommentContainer.setVisibility(View.VISIBLE);

        } else if (admissionLayer.getUserDetails() != null && !admissionLayer.getUserDetails().isEmpty()) {
            viewAdmissionDetailsCommentContainer.setVisibility(View.VISIBLE);

        } else if (getCurrentTicket() != null && !getCurrentTicket().isCanceled()) {
            viewAdmissionDetailsCommentContainer.setVisibility(View.GONE);
        }

        // The Add or Modify button appears only when the activity requires a message.
        editTextAdmissionDetailsComment.setVisibility(activityLayer.isRequireMessage() ? View.VISIBLE: View.GONE);
        // comment is null here after clear() unless the first branch above set it.
        setCommentText(comment);
    }

    /**
     * Stores the comment used by the next booking and refreshes every comment view: the center
     * text shows the admission's details or else the hint, the user's text shows only when
     * non-empty, and the button reads Modify or Add accordingly.
     */
    private void setCommentText(String comment) {
        this.comment = comment;

        if (admissionLayer.getUserDetails() != null && !admissionLayer.getUserDetails().isEmpty()) {
            textViewAdmissionDetailsCenterComment.setText(admissionLayer.getUserDetails());
        } else {
            textViewAdmissionDetailsCenterComment.setText(R.string.booking_details_comment_hint);
        }

        textViewAdmissionDetailsComment.setText(comment);
        textViewAdmissionDetailsComment.setVisibility(comment != null && !comment.isEmpty()? View.VISIBLE: View.GONE);

        if (comment != null && !comment.isEmpty()) {
            editTextAdmissionDetailsComment.setText(R.string.action_modify);
        } else {
            editTextAdmissionDetailsComment.setText(R.string.action_add);
        }
    }

    /**
     * With a ticket id, the repository's ticket for that id is used, falling back to the
     * admission's current ticket on IOException; without one, the admission's current ticket is
     * used. The result may be null, and the display methods check for that before use.
     */
    private TicketLayer getCurrentTicket() {
        TicketLayer ticket;
        if (ticketId != null) {
            try {
                ticket = DataManagerImpl.getInstance().getTicketRepository().getAsync(ticketId, false);
            } catch (IOException e) {
                ticket = admissionLayer.getCurrentTicket();
            }
        } else {
            ticket = admissionLayer.getCurrentTicket();
        }
        return ticket;
    }

    // Events
    private void onBook() {
        // Logs a select-content analytics event, then starts a booking without force.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_admission_details_add_comment");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity_admission_details_add_comment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        newTicket(false);
    }

    private void onCancel() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_cancel_ticket");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity_cancel_ticket");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // cancelText comes from the predestroy answer; setMainButton wires this handler only once
        // cancelable is true.
        new MaterialDialog.Builder(getContext())
                .title(R.string.booking_action_cancel)
                .content(cancelText)
                .negativeText(R.string.generic_close)
                .positiveText(R.string.booking_action_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showLoadingView();
                        // On success the screen closes and the result screen opens for the
                        // returned ticket, as after booking; on error the dialog is hidden before
                        // DefaultCallback's own error handling runs.
                        DataManagerImpl.getInstance().getTicketRepository().remove(getCurrentTicket().getId(), new DefaultCallback.SingleCache<Ticket>() {
                            @Override
                            public void onData(Ticket object) {
                                action = Action.NONE;
                                hideLoadingView();
                                finish();
                                ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKET_RESULT)
                                        .setId(object.getId())
                                        .show();
                                EventBus.getDefault().post(new Events.TicketEvents.Updated());
                            }
                            @Override
                            public void onError(ErrorResponse errorBody) {
                                hideLoadingView();
                                super.onError(errorBody);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Sends the admission's phantom id, the current comment and the auto-purchase checkbox state;
     * force is true when started by Action.BOOK and false from the button. Only the constructor is
     * called, with the fragment in several roles; the outcome comes through the callback, and the
     * dialog shown here is hidden on failure or by onNewTicketProcessFinish.
     */
    private void newTicket(Boolean force) {
        showLoadingView();
        new TimpProcess(
                this,
                AdmissionFragment.this,
                admissionLayer.getPhantomId(),
                comment,
                checkBoxAdmissionDetailsAuto.isChecked(),
                force,
                new TimpProcess.OnNewTicketCallback() {
                    @Override
                    public void onSuccess(List<Ticket> tickets) {
                        onNewTicketProcessFinish(tickets);
                    }

                    @Override
                    public void onFailure() {
                        hideLoadingView();
                    }
                },
                this
        );
    }

    /**
     * Same flow as newTicket, but the process is built from an existing ticket id with a fixed
     * true flag; used for Action.BOOK_FROM_QUEUE.
     */
    private void getTicket(String ticketId) {
        showLoadingView();
        new TimpProcess(
                this,
                AdmissionFragment.this,
                ticketId,
                true,
                new TimpProcess.OnNewTicketCallback() {
                    @Override
                    public void onSuccess(List<Ticket> tickets) {
                        onNewTicketProcessFinish(tickets);
                    }

                    @Override
                    public void onFailure() {
                        hideLoadingView();
                    }
                },
                this
        );
    }

    /**
     * Reads only the first ticket, so the list must be non-empty. Its admission id replaces the
     * stored one only when present. action goes to NONE before the screen closes, the result
     * screen opens and the ticket-updated event is posted, as on the cancel success path.
     */
    private void onNewTicketProcessFinish(List<Ticket> tickets) {
        admissionId = tickets.get(0).getAdmissionId() != null ? tickets.get(0).getAdmissionId() : admissionId;
        action = Action.NONE;
        hideLoadingView();
        finish();
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKET_RESULT)
                .setId(tickets.get(0).getId())
                .show();
        EventBus.getDefault().post(new Events.TicketEvents.Updated());

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_new_ticket");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity_new_ticket");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * The input starts with the current comment; the positive button applies the text through
     * setCommentText, so the next booking sends it, and the negative button only closes the
     * dialog.
     */
    private void showUserCommentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);

        builder.setMessage(Timp.getContext().getString(R.string.booking_details_comment_hint));

        final EditText input = new EditText(getContext());
        input.setText(comment);
        builder.setView(input);

        builder.setPositiveButton(R.string.action_add, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                setCommentText(value);
            }
        });

        builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * The single & evaluates both sides on the unboxed dim: the captured color is restored only
     * when dim is true and a color was captured, otherwise primaryDarkColor is used. The activity
     * check skips calls after detach.
     */
    private void setStatusBarDim(Boolean dim) {
        if(Build.VERSION.SDK_INT >= 21 && getActivity() != null) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(dim & (previousStatusbarColor != null)? previousStatusbarColor : primaryDarkColor);
        }
    }

    private void close() {
        // Only hides the sheet; the state callback then posts the back event, so closing and
        // finishing share one path.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void finish() {
        // The fragment does not remove itself; it posts FragmentBackEvent on the default bus.
        EventBus.getDefault().post(new FragmentBackEvent());
    }

    @Override
    public boolean onBackButton() {
        // Consumes back only while the sheet is not hidden, by hiding it; once hidden, back is
        // left to the host.
        boolean handled = false;
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            close();
            handled = true;
        }
        return handled;
    }

    /**
     * showLoadingView and hideLoadingView use dismiss, as hideHardLoading does.
     */
    private void showLoadingView() {
        dialog.show();
    }

    private void hideLoadingView() {
        dialog.dismiss();
    }

    // Lifecycle
    @Override
    public void onDestroyView() {
        // Dismisses the dialog so it does not stay on screen after the view goes; unbind then sets
        // the bound view fields to null, which the getView() and null checks in callbacks rely on.
        super.onDestroyView();
        dialog.dismiss();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any EventBusException from registering here, or from unregistering in onStop, is
        // ignored.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException t) {
        }
    }

    @Override
    public void onStop() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (EventBusException t) {
        }
        super.onStop();
    }

    // OnCheckCredentials
    @Override
    public void checkCredentials(SecurityUtils.OnCreentialsResult callback) {
        SecurityUtils.checkCredentials(this, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SecurityUtils gets the first look at every activity result, such as the one from the
        // credential check started in checkCredentials; only results it does not handle reach the
        // superclass.
        if (!SecurityUtils.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showLoading() {
        // showLoading and showHardLoading both just show the shared dialog.
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // Unlike hideHardLoading and hideLoadingView, this only hides the dialog instead of
        // dismissing it.
        dialog.hide();
    }

    @Override
    public void showHardLoading() {
        dialog.show();
    }

    @Override
    public void hideHardLoading() {
        dialog.dismiss();
    }

    @Override
    public void showPublicLog(String message) {
    }

    @Override
    public void showLongSnackbar(String message) {
        // All four snackbar methods pass getView(), so they apply only while the fragment's view
        // exists.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showShortSnackbar(String message) {
        Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showLongSnackbar(int resourceId) {
        Snackbar.make(getView(), resourceId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showShortSnackbar(int resourceId) {
        Snackbar.make(getView(), resourceId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void finishApp() {
        // Ends the host activity, not just this fragment.
        getActivity().finish();
    }
}
