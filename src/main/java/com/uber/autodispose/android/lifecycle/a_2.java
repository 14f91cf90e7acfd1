package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.p_2;

import com.uber.autodispose.c0_2;
import com.uber.autodispose.e0_2;

import io.reactivex.b0_2;

import q6.o_2;

/**
 * Scope provider over a Lifecycle. a() is the event stream, c() maps a start event to the event
 * that ends its scope, and b() reports the current event.
 */
public final class a_2 implements e0_2<Lifecycle.Event> {

  private final o_2<Lifecycle.Event, Lifecycle.Event> a;
  private final LifecycleEventsObservable b_5;

  /** Maps each lifecycle event to the event that ends its scope. */
  private static final o_2<Lifecycle.Event, Lifecycle.Event> c =
          new o_2<Lifecycle.Event, Lifecycle.Event>() {
            @Override
            public Lifecycle.Event apply(Lifecycle.Event event) throws Exception {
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
                // mapping, so they throw c0_2 instead of returning.
                default:
                  throw new c0_2("Lifecycle has ended! Last event was " + event);
              }
            }
          };

  private a_2(
          Lifecycle lifecycle, o_2<Lifecycle.Event, Lifecycle.Event> correspondingEventsFunction) {
    // Each provider builds its own event observable from the lifecycle, so two providers never
    // share one.
    this.b_5 = new LifecycleEventsObservable(lifecycle);
    this.a = correspondingEventsFunction;
  }

  /** Create a provider for the Lifecycle using the default corresponding events. */
  public static a_2 d(Lifecycle lifecycle) {
    return f(lifecycle, c);
  }

  /** Create a provider for the Lifecycle that ends at the given event. */
  public static a_2 e(
          Lifecycle lifecycle, Lifecycle.Event event) {
    return f(lifecycle, new c_2(event));
  }

  /** Create a provider for the Lifecycle with a function for determining the scoping event. */
  public static a_2 f(
          Lifecycle lifecycle,
          o_2<Lifecycle.Event, Lifecycle.Event> correspondingEventsFunction) {
    return new a_2(lifecycle, correspondingEventsFunction);
  }

  /**
   * Create a provider for the Lifecycle for a given lifecycle owner. See {@link
   * #d(Lifecycle)}.
   */
  public static a_2 g(p_2 owner) {
    // The owner's lifecycle is read once, here. The provider keeps that Lifecycle, not the owner.
    return d(owner.getLifecycle());
  }

  /**
   * Create a provider for the Lifecycle for a given lifecycle owner. See {@link
   * #e(Lifecycle, Lifecycle.Event)}.
   */
  public static a_2 h(
          p_2 owner, Lifecycle.Event endEvent) {
    return e(owner.getLifecycle(), endEvent);
  }

  /**
   * Create a provider for the Lifecycle for a given lifecycle owner. See {@link
   * #f(Lifecycle, o_2)}.
   */
  public static a_2 i(
      p_2 owner, o_2<Lifecycle.Event, Lifecycle.Event> correspondingEventsFunction) {
    return f(owner.getLifecycle(), correspondingEventsFunction);
  }

  @Override
  public b0_2<Lifecycle.Event> a() {
    return b_5;
  }

  @Override
  public o_2<Lifecycle.Event, Lifecycle.Event> c() {
    return a;
  }

  @Override
  public Lifecycle.Event b() {
    // d() is read only after b() has been called on the same observable.
    b_5.b();

    return b_5.d();
  }

  /** Always maps to the given event. */
  private static class c_2 implements o_2<Lifecycle.Event, Lifecycle.Event> {
    private final Lifecycle.Event a;

    c_2(Lifecycle.Event event) {
      this.a = event;
    }

    /**
     * Returns the fixed event for every input, ON_STOP and ON_DESTROY included, so unlike the
     * default mapping it never throws.
     */
    @Override
    public Lifecycle.Event apply(Lifecycle.Event ignored) throws Exception {
      return a;
    }
  }
}
