// Stand-in for Minecraft's Particle: position, speed, age and lifetime, colour; a tick moves it by its speed until its lifetime ends.
package net.minecraft.client.particle;

import java.util.Locale;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    /** Stand-in: the lifetime of a particle that does not set one, one second. */
    public static final int DEFAULT_LIFETIME = 20;

    protected final ClientLevel f_107208_;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107219_ = true;
    protected int f_107224_;
    /**
     * Fixed at twenty ticks here, whereas Minecraft's Particle picks a random lifetime.
     */
    protected int f_107225_ = DEFAULT_LIFETIME;
    private boolean removed;
    private float red = 1.0F;
    private float green = 1.0F;
    private float blue = 1.0F;
    private float alpha = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107209_ = this.f_107212_ = x;
        this.f_107210_ = this.f_107213_ = y;
        this.f_107211_ = this.f_107214_ = z;
    }

    /**
     * Keeps the speeds as given, whereas Minecraft's Particle adds random jitter to them.
     */
    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
    }

    public void m_107253_(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void m_107274_() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    /**
     * Moves without any collision check, unlike Minecraft's Particle.move.
     */
    public void m_6257_(double dx, double dy, double dz) {
        f_107212_ += dx;
        f_107213_ += dy;
        f_107214_ += dz;
    }

    /**
     * Neither gravity nor friction changes the speed here, unlike Minecraft's tick.
     */
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
        } else {
            m_6257_(f_107215_, f_107216_, f_107217_);
        }
    }

    public abstract ParticleRenderType m_7556_();

    /** Stand-in: position, age and colour for the frame log. */
    public String describe() {
        return String.format(Locale.ROOT, "at %.2f %.2f %.2f age %d/%d color %.2f %.2f %.2f %.2f", f_107212_, f_107213_, f_107214_, f_107224_, f_107225_, red, green, blue, alpha);
    }
}
