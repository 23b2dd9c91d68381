/*
 * Keeps a stack of screens in a snapshot-state list, together with a state holding the last stack
 * event. It exposes derived views of that list, such as all items, the last item and the current
 * screen. Each navigator also holds a key, an optional parent navigator and a shared set of screen
 * state keys. The stack must start with at least one screen. pop and replace change the list first
 * and then record their event, so readers of the derived states and the event state see the change
 * together.
 */
package io.github.melmerex.vortex.navigator;

import androidx.camera.core.ImageCapture$$ExternalSyntheticOutline0;
import androidx.compose.runtime.DerivedSnapshotState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt__DerivedStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.caverock.androidsvg.SVGAndroidRenderer;

import io.github.melmerex.vortex.screen.Screen;
import io.github.melmerex.vortex.stack.SnapshotStateStack$$ExternalSyntheticLambda0;
import io.github.melmerex.vortex.stack.StackEvent;
import io.github.melmerex.vortex.util.DesktopThreadSafeSet;

import java.util.List;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda0;

public final class Navigator {
	public final String key;
	public final Navigator parent;
	public final SVGAndroidRenderer $$delegate_0;
	public final DesktopThreadSafeSet screenStateKeys;

	public Navigator(List list, String key, Navigator parent, DesktopThreadSafeSet screenStateKeys) {
		SVGAndroidRenderer renderer = new SVGAndroidRenderer();
		// An empty starting list is rejected before any state is built, with a message such as
		// "Stack size 0 is less than the min size 1".
		if (list.size() < 1) {
			_UtilJvmKt$$ExternalSyntheticLambda0.m$1((Object) ImageCapture$$ExternalSyntheticOutline0.m(list.size(), "Stack size ", " is less than the min size 1"));
			throw null;
		}
		SnapshotStateList stack = new SnapshotStateList();
		// The screens are copied into a snapshot list, so later pushes and pops never touch the
		// caller's list but are seen by snapshot readers.
		stack.addAll(list);
		renderer.canvas = stack;
		// Last stack event, never treated as equal so each update notifies
		renderer.document = new ParcelableSnapshotMutableState(StackEvent.Idle, NeverEqualPolicy.INSTANCE);
		// Each derived state wraps a lambda chosen by its index and recomputes when the state it
		// reads changes. Indices 0, 1 and 2 back getItems, getLastItemOrNull and getCurrent.
		renderer.state = SnapshotStateKt__DerivedStateKt.derivedStateOf(new SnapshotStateStack$$ExternalSyntheticLambda0(renderer, 0));
		renderer.stateStack = SnapshotStateKt__DerivedStateKt.derivedStateOf(new SnapshotStateStack$$ExternalSyntheticLambda0(renderer, 1));
		renderer.parentStack = SnapshotStateKt__DerivedStateKt.derivedStateOf(new SnapshotStateStack$$ExternalSyntheticLambda0(renderer, 2));
		SnapshotStateKt__DerivedStateKt.derivedStateOf(new SnapshotStateStack$$ExternalSyntheticLambda0(renderer, 3));
		SnapshotStateKt__DerivedStateKt.derivedStateOf(new SnapshotStateStack$$ExternalSyntheticLambda0(renderer, 4));
		renderer.matrixStack = SnapshotStateKt__DerivedStateKt.derivedStateOf(new SnapshotStateStack$$ExternalSyntheticLambda0(renderer, 5));
		this.$$delegate_0 = renderer;
		this.key = key;
		this.parent = parent;
		this.screenStateKeys = screenStateKeys;
	}

	/**
	 * This reads a derived state, so a caller inside a snapshot observer is notified when the
	 * current screen changes.
	 */
	public final Screen getCurrent() {
		return (Screen) ((DerivedSnapshotState) this.$$delegate_0.parentStack).getValue();
	}

	public final List getItems() {
		return (List) ((DerivedSnapshotState) this.$$delegate_0.state).getValue();
	}

	public final Screen getLastItemOrNull() {
		return (Screen) ((DerivedSnapshotState) this.$$delegate_0.stateStack).getValue();
	}

	public final boolean pop() {
		SVGAndroidRenderer renderer = this.$$delegate_0;
		// Popping is gated by the renderer's getCanPop. The method returns true only when a screen
		// was removed and the Pop event recorded, and false otherwise.
		if (renderer.getCanPop()) {
			SnapshotStateList stack = (SnapshotStateList) renderer.canvas;
			if (!stack.isEmpty()) {
				stack.remove(stack.size() - 1);
				((ParcelableSnapshotMutableState) renderer.document).setValue(StackEvent.Pop);
				return true;
			}
			_UtilJvmKt$$ExternalSyntheticLambda0.m("List is empty.");
		}
		return false;
	}

	public final void replace(Screen screen) {
		SVGAndroidRenderer renderer = this.$$delegate_0;
		SnapshotStateList stack = (SnapshotStateList) renderer.canvas;
		// An empty stack gets a push instead, since setting at index size - 1 would be out of
		// range. Either way the Replace event is recorded afterwards.
		if (stack.isEmpty()) {
			renderer.push(screen);
		} else {
			stack.set(stack.size() - 1, screen);
		}
		((ParcelableSnapshotMutableState) renderer.document).setValue(StackEvent.Replace);
	}
}
