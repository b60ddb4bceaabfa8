package app.core;

/** A view being animated in or out; owner sets its visibility once the animation ends. */
class AnimatedHost {
    boolean animating;
    Owner owner;

    interface Owner {
        void setVisibility(int visibility, boolean fromUser);
    }
}
