/*
 * Runs source handlers one at a time through callbacks, so each handler can finish asynchronously
 * before the next one starts. Each step pops one handler from the shared stack and gives it a new
 * chain as its callback.
 */
package com.valsafen.android.internal.player;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;

import java.util.Stack;

/**
 * Passes a source description through the remaining source handlers, top of the stack first, and
 * hands the result of the last one to the final callback.
 */
public class SourceMutatorChain implements RequestCallback<SourceDescription> {
    private final PlayerImpl player;
    private final Stack<SourceHandler> mutators;
    private final RequestCallback<SourceDescription> finalCallback;

    public SourceMutatorChain(PlayerImpl player, Stack<SourceHandler> mutators,
                              RequestCallback<SourceDescription> finalCallback) {
        this.player = player;
        this.mutators = mutators;
        this.finalCallback = finalCallback;
    }

    @Override
    public void handleResult(SourceDescription result) {
        // An empty stack, including one that was empty from the start, sends the description
        // straight to the final callback.
        if (mutators.empty()) {
            finalCallback.handleResult(result);
        } else {
            // Popping changes the caller's stack, so a given stack drives only one pass through
            // the handlers.
            SourceHandler mutator = mutators.pop();
            mutator.handleNewSource(result, new SourceMutatorChain(player, mutators, finalCallback));
        }
    }
}
