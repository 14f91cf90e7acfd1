/*
 * Adapts an Android Lifecycle to AutoDispose's LifecycleScopeProvider: a subscription bound
 * through it is disposed when the lifecycle emits the event that correspondingEvents maps its
 * start event to. Each provider wraps its Lifecycle in its own LifecycleEventsObservable. The from
 * overloads differ only in how the mapping is chosen: the default table, a fixed end event, or a
 * caller's function.
 */
package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.LifecycleEndedException;
import com.uber.autodispose.LifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Scope provider over a Lifecycle. lifecycle() is the event stream, correspondingEvents() maps a
 * start event to the event that ends its scope, and peekLifecycle() reports the current event.
 */
public final class AndroidLifecycleScopeProvider implements LifecycleScopeProvider<Lifecycle.Event> {

  /**
   * Set once at construction and never replaced; correspondingEvents returns it as is.
   */
  private final Function<Lifecycle.Event, Lifecycle.Event> boundaryResolver;
  /**
   * Shared by lifecycle() and peekLifecycle(), so the peeked event and the emitted stream come
   * from the same source.
   */
  private final LifecycleEventsObservable lifecycleObservable;

  /** Maps each lifecycle event to the event that ends its scope. */
  private static final Function<Lifecycle.Event, Lifecycle.Event> DEFAULT_CORRESPONDING_EVENTS =
          new Function<Lifecycle.Event, Lifecycle.Event>() {
            @Override
            public Lifecycle.Event apply(Lifecycle.Event event) throws Exception {
              // A subscription made in onStart sees ON_START as the last event, maps it to
              // ON_STOP, and is disposed when the screen stops.
              switch (event) {
                case ON_CREATE:
                  return Lifecycle.Event.ON_DESTROY;
                case ON_START:
                  return Lifecycle.Event.ON_STOP;
                case ON_RESUME:
                  return Lifecycle.Event.ON_PAUSE;
                // A pause still sits inside the started state, so its scope closes at ON_STOP
                // rather than at ON_DESTROY.
                case ON_PAUSE:
                  return Lifecycle.Event.ON_STOP;
                // ON_STOP, ON_DESTROY and any other event have no later closing event in this
                // mapping, so they throw LifecycleEndedException instead of returning.
                default:
                  throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
              }
            }
          };

  private AndroidLifecycleScopeProvider(
          Lifecycle lifecycle, Function<Lifecycle.Event, Lifecycle.Event> correspondingEventsFunction) {
    // Each provider builds its own event observable from the lifecycle, so two providers never
    // share one.
    this.lifecycleObservable = new LifecycleEventsObservable(lifecycle);
    this.boundaryResolver = correspondingEventsFunction;
  }

  /** Create a provider for the Lifecycle using the default corresponding events. */
  public static AndroidLifecycleScopeProvider from(Lifecycle lifecycle) {
    // With this table, asking for a scope after ON_STOP makes the mapping throw
    // LifecycleEndedException.
    return from(lifecycle, DEFAULT_CORRESPONDING_EVENTS);
  }

  /** Create a provider for the Lifecycle that ends at the given event. */
  public static AndroidLifecycleScopeProvider from(
          Lifecycle lifecycle, Lifecycle.Event event) {
    // Every start event maps to the same end event, so passing ON_DESTROY keeps a subscription
    // alive through pause and stop.
    return from(lifecycle, new UntilEventFunction(event));
  }

  /** Create a provider for the Lifecycle with a function for determining the scoping event. */
  public static AndroidLifecycleScopeProvider from(
          Lifecycle lifecycle,
          Function<Lifecycle.Event, Lifecycle.Event> correspondingEventsFunction) {
    // Every overload ends here, and the function is stored as given.
    return new AndroidLifecycleScopeProvider(lifecycle, correspondingEventsFunction);
  }

  /**
   * Create a provider for the Lifecycle for a given lifecycle owner. See {@link
   * #from(Lifecycle)}.
   */
  public static AndroidLifecycleScopeProvider from(LifecycleOwner owner) {
    // The owner's lifecycle is read once, here. The provider keeps that Lifecycle, not the owner.
    return from(owner.getLifecycle());
  }

  /**
   * Create a provider for the Lifecycle for a given lifecycle owner. See {@link
   * #from(Lifecycle, Lifecycle.Event)}.
   */
  public static AndroidLifecycleScopeProvider from(
          LifecycleOwner owner, Lifecycle.Event endEvent) {
    return from(owner.getLifecycle(), endEvent);
  }

  /**
   * Create a provider for the Lifecycle for a given lifecycle owner. See {@link
   * #from(Lifecycle, Function)}.
   */
  public static AndroidLifecycleScopeProvider from(
      LifecycleOwner owner, Function<Lifecycle.Event, Lifecycle.Event> correspondingEventsFunction) {
    return from(owner.getLifecycle(), correspondingEventsFunction);
  }

  @Override
  public Observable<Lifecycle.Event> lifecycle() {
    // Returns the same instance on every call, so all scoped streams observe one event source.
    return lifecycleObservable;
  }

  @Override
  public Function<Lifecycle.Event, Lifecycle.Event> correspondingEvents() {
    return boundaryResolver;
  }

  @Override
  public Lifecycle.Event peekLifecycle() {
    // getValue() is read only after backfillEvents() has been called on the same observable.
    lifecycleObservable.backfillEvents();

    // Returns the last event the observable knows, for example ON_RESUME while the screen is in
    // front.
    return lifecycleObservable.getValue();
  }

  /** Always maps to the given event. */
  private static class UntilEventFunction implements Function<Lifecycle.Event, Lifecycle.Event> {
    private final Lifecycle.Event untilEvent;

    UntilEventFunction(Lifecycle.Event event) {
      this.untilEvent = event;
    }

    /**
     * Returns the fixed event for every input, ON_STOP and ON_DESTROY included, so unlike the
     * default mapping it never throws.
     */
    @Override
    public Lifecycle.Event apply(Lifecycle.Event ignored) throws Exception {
      return untilEvent;
    }
  }
}
