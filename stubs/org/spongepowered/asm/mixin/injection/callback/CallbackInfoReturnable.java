package org.spongepowered.asm.mixin.injection.callback;

/** Stand-in for Mixin's CallbackInfoReturnable: the value the injected method returns. */
public class CallbackInfoReturnable<R> {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) { this.returnValue = returnValue; }

    public R getReturnValue() { return returnValue; }

    /**
     * Mixin's version also cancels the method.
     */
    public void setReturnValue(R returnValue) { this.returnValue = returnValue; }
}
