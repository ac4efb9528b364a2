package app.message.list;

import account.preferences.Event2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;
import app.log.LogDispatcher;
import app.message.detail.MessageDetailsItem;
import app.message.detail.MessageListViewModel;
import app.messaging.AttachmentPlayer;

import listener.MessageListAdapter;

import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations;

import injection.Injector;

/**
 * Shows a paged message list. Its arguments are written by newInstance and read back in
 * initViewModel.
 */
public class MessageListFragment extends Fragment {
  public MessageListFragment() {}
  
  LogDispatcher mailSettings;

  MessageListAdapter adapter;
  MessageLoader messageLoader;

  ViewModelProvider.Factory viewModelFactory;

  AttachmentPlayer subscription;

  Resources resources;

  private MessageListViewModel viewModel;
  private RecyclerView recyclerView;
  private LiveData<PagingData<MessageDetailsItem>> pagedList;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View result = inflater.inflate(LayoutIds.fragment_message_list, container, false);
    recyclerView = result.findViewById(ViewIds.message_list);
    return result;
  }

  @Override
  public void onDetach() {
    super.onDetach();

    if (subscription != null) {
      subscription.play();
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    if (subscription != null) {
      subscription.play();
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    if (subscription != null) {
      subscription.play();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Fields are injected here, not in onCreate, so they are usable only from onViewCreated on.
    Injector.inject(this);
    super.onViewCreated(view, savedInstanceState);
    // Order matters. The view model must exist before setupRecyclerView asks it for the adapter
    // callback and messages, and before observeEvents.
    initViewModel();
    setupRecyclerView();
    observeEvents();
  }

  private void initViewModel() {
    Bundle bundle = getArguments();
    viewModel =
        ViewModelProviders.of(this, viewModelFactory).get(MessageListViewModel.class);
    // Without arguments the view model is never initialized. Keys missing from a present bundle
    // read as 0 or false.
    if (bundle != null) {
      long fid = bundle.getLong("authenticationId");
      long mid = bundle.getLong("messageId");
      boolean threadMode = bundle.getBoolean("threadMode");
      boolean markAsRead = bundle.getBoolean("markRead");
      viewModel.initialize(fid, mid, threadMode, markAsRead);
    }
  }

  private void setupRecyclerView() {
    adapter = messageLoader.create(viewModel.getAdapterCallback());

    // One instance is shared with the insert observer, so updateDecoration always removes and
    // re-adds the same object.
    DividerItemDecoration decoration =
            new DividerItemDecoration(recyclerView.getContext(), 1);

    adapter.registerAdapterDataObserver(
        new RecyclerView.AdapterDataObserver() {
          @Override
          public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            handleRangeInserted(MessageListFragment.this, decoration);
          }
          });

    pagedList = viewModel.getMessages();
    // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
    pagedList.observe(getViewLifecycleOwner(), messages -> submitPagedMessages(messages));

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(null);
  }

  static void handleRangeInserted(MessageListFragment fragment, DividerItemDecoration decoration) {
    fragment.updateDecoration(decoration);
  }

  private void observeEvents() {
    viewModel
        .getEvents()
        .observe(this.getViewLifecycleOwner(), event -> onProfileChanged(event));
  }

  /**
   * Removing first keeps the decoration from being added twice. It is re-added only when there are
   * at least two items.
   */
  private void updateDecoration(DividerItemDecoration decoration) {
    recyclerView.removeItemDecoration(decoration);
    if (adapter.getItemCount() > 1) {
      recyclerView.addItemDecoration(decoration);
    }
  }

  private void submitPagedMessages(PagingData<MessageDetailsItem> messages) {
    adapter.submitData(getLifecycle(), messages);
  }

  private void onProfileChanged(Event2 event) {
    Result2 result = (Result2) event.getContentIfNotHandled();
    if (result != null) {
      Integer code = result.getCode();
      // The null check comes before unboxing. Only a code equal to PROFILE_NAME_CHANGED's ordinal
      // re-subscribes to the messages.
      if (code != null && code == MessageOperations.PROFILE_NAME_CHANGED.ordinal()) {
        observeMessages();
      }
    }
  }

  private void observeMessages() {
    LifecycleOwner owner = getViewLifecycleOwner();
    // Clears this owner's observers before re-observing, so each emission is submitted once.
    pagedList.removeObservers(owner);
    pagedList.observe(owner, messages -> submitPagedList(messages));
  }

  private void submitPagedList(PagingData<MessageDetailsItem> messages) {
    adapter.submitData(getLifecycle(), messages);
  }

  /**
   * These keys must match the ones read in initViewModel.
   */
  public static MessageListFragment newInstance(
      long authenticationId, long messageId, boolean threadMode, boolean markAsRead) {
    Bundle bundle = new Bundle();
    MessageListFragment messageListFragment = new MessageListFragment();
    bundle.putLong("authenticationId", authenticationId);
    bundle.putLong("messageId", messageId);
    bundle.putBoolean("threadMode", threadMode);
    bundle.putBoolean("markRead", markAsRead);
    messageListFragment.setArguments(bundle);
    return messageListFragment;
  }
}
