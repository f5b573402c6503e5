/*
 * Runs a rideable beast whose six synched data flags (stage, snow coat, female, hunting, hugging,
 * watchful) and plain tick counters advance once per tick in m_8119_. That tick works as a set of
 * timed states: a watchful stand-up, a 15-tick leap wind-up and flight, a landing pull that starts
 * a 35-tick hug wind-up, a hug that holds and squeezes its catch, and a 40-tick melee swing that
 * steps through a three-part combo. The AI goals start these states: MoonClawAttackGoal chooses
 * between leaping and swinging, FindPreyGoal retargets onto small prey when hurt, two target goals
 * trigger the watchful stance, and FollowAlphaGoal keeps females near the closest male. Entity
 * events 4, 6 and 8 and the PacketJump, PacketSyncAnimAttack and PacketEntity sends carry state
 * changes, and three animation controllers read the same flags and counters. Stage drives growth
 * by feeding, the young test and body size.
 */
package com.GARLETO.creature_compendium.server.entity.moonclaw;

import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.common.registry.BKSounds;
import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.GARLETO.creature_compendium.server.entity.RiderBeastEntity;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketEntity;
import com.GARLETO.creature_compendium.server.network.message.PacketJump;
import com.GARLETO.creature_compendium.server.network.message.PacketSyncAnimAttack;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class MoonClawEntity extends RiderBeastEntity {
    /**
     * Growth stage. It starts at 1, spawn setup sets it to 5, feeding raises it by one while below
     * 5, and any value below 3 counts as young in m_6162_.
     */
    private static final EntityDataAccessor<Integer> STAGE = SynchedEntityData.m_135353_(MoonClawEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Snow coat flag, switched by the biome counter in m_8119_ through setHasSnow.
     */
    private static final EntityDataAccessor<Boolean> HAS_SNOW = SynchedEntityData.m_135353_(MoonClawEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FEMALE = SynchedEntityData.m_135353_(MoonClawEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Set while a leap attack is under way. It blocks HurtByTargetGoal and the melee swing, and is
     * cleared when two leaps collide or a hug ends.
     */
    private static final EntityDataAccessor<Boolean> HUNTING = SynchedEntityData.m_135353_(MoonClawEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Only the flag is synched data; the held entity lives in the plain hugTarget field and is
     * sent separately in PacketSyncAnimAttack.
     */
    private static final EntityDataAccessor<Boolean> HUGGING = SynchedEntityData.m_135353_(MoonClawEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> WATCHFUL = SynchedEntityData.m_135353_(MoonClawEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Snow coat counter: it climbs in snowy biomes until it passes 300, is set to 300 when the
     * coat appears, and counts down from there after leaving snow.
     */
    private int ambientTimer;
    /**
     * Hug wind-up started at 35 by playHugging; the grab happens on the tick it reaches 0.
     */
    private int prepareHugTimer;
    /**
     * First watchful phase, 15 ticks, with a growl when it reaches 5.
     */
    private int prepareStandUp;
    /**
     * Second watchful phase, 40 ticks, which clears the watchful flag when it runs out.
     */
    private int standUpTimer;
    /**
     * Ticks left in a hug, starting from 300; a squeeze lands whenever the value is a multiple of
     * 20.
     */
    private int hugTimer;
    /**
     * Ticks before another leap may start: 400 after each landing or mid-air collision, and reset
     * to 0 when FindPreyGoal starts a hunt.
     */
    private int jumpCooldown;
    /**
     * Leap wind-up counting down from 15. Launch happens when it reaches 10, and the rider seat
     * shifts while it runs.
     */
    private int jumpPrepare;
    public LivingEntity hugTarget;
    /**
     * Set from launch until landing. It is not synched data, so other sides learn it from
     * PacketJump or setIsJump.
     */
    private boolean isJump;
    /**
     * Melee swing set to 40 by setAttacking(true); the hit lands when it reaches 5.
     */
    private int attackTimer;
    /**
     * Ticks before FindPreyGoal may start another hunt, 300 after each one.
     */
    private int cooldownHunted;
    /**
     * Last entity that set off the watchful stance; while it is non-null, the player target goal
     * does not set off the stance again.
     */
    private LivingEntity lastWatched;
    /**
     * Target held before FindPreyGoal switched to prey, restored when a hug ends.
     */
    private LivingEntity lastTarget;
    private int memoryLastWatched;
    /**
     * Combo step from 1 to 3, used to pick the attack animation name.
     */
    private int countAttack;
    /**
     * Cooked chops eaten toward the next stage; saved under growForFood.
     */
    public int growForEatCount = 0;

    public MoonClawEntity(EntityType<? extends RiderBeastEntity> entityType, Level level) {
        super(entityType, level);
        // A new entity can leap at once, and its combo starts at step 1.
        this.jumpCooldown = 0;
        this.countAttack = 1;
    }

    public static AttributeSupplier setAttributes() {
        // Builds on BeastEntity's base supplier with six values overridden. The 0.2 given for
        // f_22279_ is the same value m_8119_ eases the live value back toward.
        return BeastEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 170D)
                .m_22268_(Attributes.f_22281_, 12)
                .m_22268_(Attributes.f_22277_, 45.0D)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22268_(Attributes.f_22288_, 0.42F)
                .m_22268_(Attributes.f_22278_, 0.70D).m_22265_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Gives all six keys their starting values after the parent's own. A new entity is male,
        // at stage 1, with every flag off until spawn setup or loading changes it.
        this.f_19804_.m_135372_(HAS_SNOW, false);
        this.f_19804_.m_135372_(STAGE, 1);
        this.f_19804_.m_135372_(HUGGING, false);
        this.f_19804_.m_135372_(HUNTING, false);
        this.f_19804_.m_135372_(FEMALE, false);
        this.f_19804_.m_135372_(WATCHFUL, false);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // This override writes only female, stage and eat count. The snow, hunt, hug and watchful
        // flags are not written here and start from their defaults after a reload.
        tag.m_128379_("isFemale", this.isFemale());
        tag.m_128405_("stage", this.getStage());
        tag.m_128405_("growForFood", this.growForEatCount);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setIsFemale(tag.m_128471_("isFemale"));
        // Loading goes through setStage, so the stage change takes the same path as feeding.
        this.setStage(tag.m_128451_("stage"));
        this.growForEatCount = tag.m_128451_("growForFood");
    }

    @Override
    public boolean canSleep() {
        // Sleeping needs m_46461_() on the level, m_5912_() false, no passenger and no hug in
        // progress.
        return this.m_9236_().m_46461_() && !this.m_5912_() && !this.m_20160_() && !this.isHugging();
    }

    @Override
    protected boolean m_6107_() {
        // Adds hugging, watchful and the SLEEPING pose to the parent's cases. When this is true,
        // m_8119_ zeroes f_22279_, a rider gets speed 0, and the stroll goal below stays off.
        return super.m_6107_() || this.isHugging() || this.isWatchful() || this.m_217003_(Pose.SLEEPING);
    }

    @Override
    public boolean hasArmor() {
        // Anything at all in the chest slot counts as armor here.
        return !this.m_6844_(EquipmentSlot.CHEST).m_41619_();
    }

    @Override
    public double getExtraScale() {
        return 1.25D;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                // No retaliation while hunting, for females, or when the last attacker is another
                // moonclaw, so a hit from one moonclaw does not by itself start a fight.
                return super.m_8036_() && !MoonClawEntity.this.isHunting() && !MoonClawEntity.this.isFemale() && !(MoonClawEntity.this.m_21188_() instanceof MoonClawEntity);
            }
        });
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1) {
            @Override
            public boolean m_8036_() {
                // Strolling is suppressed in every case where m_6107_ reports true.
                return super.m_8036_() && !MoonClawEntity.this.m_6107_();
            }
        });
        this.f_21345_.m_25352_(1, new FollowAlphaGoal(this, 2.4D) {
            @Override
            public boolean m_8036_() {
                // FollowAlphaGoal only starts for females, and this override also keeps young ones
                // out of it.
                return super.m_8036_() && !MoonClawEntity.this.m_6162_();
            }
        });
        this.f_21345_.m_25352_(1, new FollowParentGoal(this, 2.4D));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        // Melee and leap handling, at speed modifier 2.4 and without following targets out of
        // sight.
        this.f_21345_.m_25352_(2, new MoonClawAttackGoal(this, 2.4F, false));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<MoleManEntity>(this, MoleManEntity.class, true, false) {
            @Override
            public boolean m_8036_() {
                // Mole men are targeted only by adults that are not tamed.
                return super.m_8036_() && !MoonClawEntity.this.m_6162_() && !MoonClawEntity.this.m_21824_();
            }
        });
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<MoonClawEntity>(this, MoonClawEntity.class, true, false) {
            @Override
            public boolean m_8036_() {
                // A fight between moonclaws needs both to be male, and this one must also be adult
                // and untamed.
                return super.m_8036_() && (this.f_26050_ instanceof MoonClawEntity moonClaw) && (!moonClaw.isFemale() && !MoonClawEntity.this.isFemale() && !MoonClawEntity.this.m_6162_() && !MoonClawEntity.this.m_21824_());
            }

            @Override
            protected void m_26073_() {
                super.m_26073_();
                // After each search, a male with no current target reacts to the moonclaw found. A
                // female is dropped, so the goal cannot start. An adult that is not an alpha, or
                // any adult when both are alphas, gets the watchful stance. Others stay as the
                // goal's target without the stance.
                if (this.f_26050_ != null && !MoonClawEntity.this.isFemale() && MoonClawEntity.this.m_5448_() == null) {
                    MoonClawEntity moonclaw = (MoonClawEntity) this.f_26050_;
                    if (moonclaw.isFemale()) {
                        this.f_26050_ = null;
                    } else if (!moonclaw.m_6162_() && (!moonclaw.isAlpha() || (moonclaw.isAlpha() && MoonClawEntity.this.isAlpha()))) {
                        MoonClawEntity.this.playWatchful(moonclaw);
                    }
                }
            }
        });
        // Players become targets only when they are closer than 5 blocks, through
        // isAttackablePlayer.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, true, this::isAttackablePlayer) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && !MoonClawEntity.this.m_6162_() && !MoonClawEntity.this.m_21824_();
            }

            @Override
            protected void m_26073_() {
                super.m_26073_();
                // With no player in reach and nothing remembered, the nearest player within 15
                // blocks gets the watchful stance instead of an attack, unless m_7500_() holds or
                // the player is the owner. lastWatched then keeps this quiet for 400 ticks.
                if (this.f_26050_ == null && MoonClawEntity.this.lastWatched == null) {
                    Player player = this.f_26135_.m_9236_().m_45930_(this.f_26135_, 15);
                    if (player != null && !player.m_7500_() && player != MoonClawEntity.this.m_269323_()) {
                        MoonClawEntity.this.playWatchful(player);
                    }
                }
            }
        });
        // Priority 0 puts the prey search ahead of every other target goal.
        this.f_21346_.m_25352_(0, new FindPreyGoal());

    }

    public boolean isAttackablePlayer(LivingEntity player) {
        // The comparison is strict, so a player at exactly 5 blocks is not attackable.
        return this.m_20270_(player) < 5D;
    }

    protected float m_20098_() {
        float factor = this.m_9236_().m_8055_(this.m_20183_()).m_60734_().m_49964_();
        float belowFactor = this.m_9236_().m_8055_(this.m_20099_()).m_60734_().m_49964_();
        // Uses the factor of the block at the entity's position unless that factor is exactly 1.0,
        // in which case it uses the block below. For example, a position factor of 1.0 over a
        // block with 0.4 gives 0.4.
        return factor == 1.0F ? belowFactor : factor;
    }

    public void playWatchful(LivingEntity target) {
        // Starts the 15 plus 40 tick stance and raises entity event 4 when f_46443_ is false;
        // m_7822_ maps event 4 back to this same setter.
        this.setIsWatchful(true);
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte) 4);
        }
        // Remembering the target for 400 ticks keeps the player goal from restarting the stance on
        // every search.
        this.lastWatched = target;
        this.memoryLastWatched = 400;
    }

    public void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_11834_, 1F, -1.5F);
    }

    public SoundEvent m_7975_(DamageSource source) {
        return BKSounds.MOONCLAW_HURT.get();
    }

    public SoundEvent m_7515_() {
        return BKSounds.MOONCLAW_AMBIENT.get();
    }

    @Override
    public boolean m_7132_() {
        // Only a fully expired cooldown allows the leap.
        return this.jumpCooldown == 0;
    }

    @Override
    public void m_7199_(int distance) {
        // Starts the same 15-tick wind-up the attack goal uses and ignores the distance argument.
        // Event 6 makes m_7822_ set the same counter.
        this.jumpPrepare = 15;
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte) 6);
        }
    }

    public boolean isArmor(ItemStack stack) {
        // Returns false for every stack, so the chest swap below is never taken for any stack.
        return false;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (this.m_21824_()) {
            // Chest swap for the owner: an empty slot takes a copy of the held stack, and
            // otherwise the old chest item goes into the player's hand before the copy is placed.
            if (this.isArmor(stack) && this.m_21830_(player)) {
                ItemStack armor = stack.m_41777_();
                this.m_5496_(SoundEvents.f_11673_, 1F, 1F);
                if (this.m_6844_(EquipmentSlot.CHEST).m_41619_()) {
                    this.m_8061_(EquipmentSlot.CHEST, armor.m_41777_());
                } else {
                    ItemStack oldArmor = this.m_6844_(EquipmentSlot.CHEST).m_41777_();
                    player.m_21008_(hand, oldArmor);
                    this.m_8061_(EquipmentSlot.CHEST, armor.m_41777_());
                }


                // When m_150110_().f_35937_ holds, the held stack is not shrunk; the same test
                // guards every item use below.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                return InteractionResult.CONSUME;
            } else if (player.m_21120_(hand).m_150930_(BKItems.MOLEMAN_COOKED_CHOP.get()) && this.getStage() < 5) {
                this.growForEatCount++;
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                if (this.growForEatCount > 5) {
                    this.setStage(this.getStage() + 1);
                    this.growForEatCount = 0;
                }
            }
        } else if (!this.m_21824_()) {
            // Untamed: a raw chop calls m_7105_(true) and stores the player's UUID through
            // m_21816_. Any held item, chop or not, gets CONSUME and never reaches the parent's
            // handling.
            if (player.m_21120_(hand).m_150930_(BKItems.MOLEMAN_RAW_CHOP.get())) {
                this.m_7105_(true);
                this.m_21816_(player.m_20148_());
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.CONSUME;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        LivingEntity rider = this.m_6688_();
        if (this.m_6084_()) {
            // Steering applies only when tamed and ridden; otherwise the plain parent travel runs
            // with the given vector.
            if (this.m_20160_() && rider != null && this.m_21824_()) {
                // Body, head and yaw all follow the rider, and pitch is halved, so the beast turns
                // as the rider looks.
                this.m_146922_(rider.m_146908_());

                this.f_19859_ = this.m_146908_();
                this.m_146926_(rider.m_146909_() * 0.5F);
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                // Strafe is halved and backward input is cut to a quarter, so a forward value of
                // -1 becomes -0.25.
                float strafe = rider.f_20900_ * 0.5F;
                float forward = rider.f_20902_;
                if (forward <= 0.0F) {
                    forward *= 0.25F;
                }
                if (this.m_6109_()) {
                    // Movement speed is a third of f_22279_, so the base value 0.2 gives about
                    // 0.067. It is 0 while m_6107_ holds.
                    float speed = this.m_6107_() ? 0 : (float) this.m_21133_(Attributes.f_22279_) / 3f;
                    this.m_7910_(speed);
                    super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
                } else if (rider instanceof Player) {
                    // When m_6109_ is false and the rider is a Player, the velocity is cleared.
                    this.m_20256_(Vec3.f_82478_);
                }
                this.m_267651_(false);
                this.m_146872_();
            } else {
                super.m_7023_(travelVector);
            }
        }
    }

    @Override
    protected int m_5639_(float distance, float damageMultiplier) {
        // Returns 0 for the whole time isJump is set, so a leap adds no fall amount.
        return this.isJump ? 0 : super.m_5639_(distance, damageMultiplier);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The speed attribute is forced to 0 while immobile and eased back afterwards, so the
        // beast does not jump to full speed when it gets up.
        if (this.m_6107_()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0D);
        } else {
            double speed = 0.2D;
            double current = this.m_21051_(Attributes.f_22279_).m_22115_();
            // Moves a tenth of the way toward 0.2 each tick: from 0 it becomes 0.02, then 0.038,
            // and so on.
            this.m_21051_(Attributes.f_22279_).m_22100_(Mth.m_14139_(0.1D, current, speed));
        }

        // The target is read once here, and all the timed blocks below use this same value.
        LivingEntity target = this.m_5448_();
        if (!this.hasSnow()) {
            // In a snowy biome the coat appears once the counter passes 300, on the 301st tick, or
            // at once when m_46471_() holds. Leaving the biome before then resets the count.
            if (this.m_9236_().m_204166_(this.m_20183_()).m_203656_(Tags.Biomes.IS_SNOWY)) {
                this.ambientTimer++;
                if (this.ambientTimer > 300 || this.m_9236_().m_46471_()) {
                    this.ambientTimer = 300;
                    this.setHasSnow(true);
                }
            } else {
                this.ambientTimer = 0;
            }
        } else if (!this.m_9236_().m_204166_(this.m_20183_()).m_203656_(Tags.Biomes.IS_SNOWY)) {
            this.ambientTimer--;
            if (this.ambientTimer < 0 || this.m_9236_().m_46471_()) {
                this.setHasSnow(false);
            }
        }

        // lastWatched is forgotten 400 ticks after playWatchful. Until then the 15-block player
        // check in the target goal stays quiet.
        if (this.memoryLastWatched > 0) {
            this.memoryLastWatched--;
            if (this.memoryLastWatched == 0) {
                this.lastWatched = null;
            }
        }

        if (this.cooldownHunted > 0) {
            this.cooldownHunted--;
        }

        if (this.isWatchful()) {
            // Stance timing: the growl plays 10 ticks in, when prepareStandUp reaches 5. Standing
            // then lasts 40 more ticks, 55 in all.
            if (this.prepareStandUp > 0) {
                this.prepareStandUp--;
                if (this.prepareStandUp == 5) {
                    this.m_216990_(BKSounds.MOONCLAW_GROWL.get());

                }
            } else if (this.standUpTimer > 0) {
                this.standUpTimer--;
                if (this.standUpTimer == 0) {
                    this.setIsWatchful(false);
                }
            }
        }
        if (this.isJump) {
            // Two moonclaws colliding mid-leap cancel each other's jump and hurt each other
            List<MoonClawEntity> livingEntities = this.m_9236_().m_6443_(MoonClawEntity.class, this.m_20191_(), e -> e != this);
            livingEntities.forEach(e -> {
                // This test runs for each overlapping moonclaw, and after the first match both
                // isJump flags are false, so a pair collides only once, even from the other one's
                // tick.
                if (e.isJump && this.isJump) {
                    this.isJump = false;
                    this.jumpCooldown = 400;
                    this.jumpPrepare = 0;
                    this.setHunting(false);
                    e.isJump = false;
                    e.jumpCooldown = 400;
                    e.jumpPrepare = 0;
                    e.setHunting(false);

                    if (!this.m_9236_().f_46443_) {
                        PacketHandler.sendToAllTracking(new PacketJump(e, false), e);
                        PacketHandler.sendToAllTracking(new PacketJump(this, false), this);
                    }
                    this.m_20256_(Vec3.f_82478_);
                    e.m_20256_(Vec3.f_82478_);
                    // Each side is hurt by 10 through a damage source that names the other as its
                    // cause.
                    e.m_6469_(this.m_269291_().m_269333_(this), 10F);
                    this.m_6469_(this.m_269291_().m_269333_(e), 10F);
                }
            });
        }
        if (this.jumpPrepare > 0) {
            this.jumpPrepare--;
            // Faces the target during the first five wind-up ticks, then holds its yaw so the
            // launch direction stays fixed.
            if (this.jumpPrepare > 5 && target != null) {
                this.m_21391_(target, 30.0F, 0.0F);
            } else {
                this.m_146922_(this.f_19859_);
            }
            if (this.jumpPrepare == 10) {
                // A ridden leap always uses the rider's horizontal look at full strength: 15 × 0.2
                // = 3 horizontally and 1.2 upward.
                if (this.m_20160_() && this.m_6688_() != null) {
                    float distance = 15F;
                    Vec3 lookDir = this.m_6688_().m_20252_(1.0F).m_82542_(1D, 0D, 1D);
                    Vec3 jumpVelocity = lookDir.m_82541_().m_82490_(Math.min(distance, 15F) * 0.2F);
                    this.m_20334_(jumpVelocity.f_82479_, jumpVelocity.f_82480_ + 0.6F + 0.6F, jumpVelocity.f_82481_);
                    if (!this.m_9236_().f_46443_) {
                        PacketHandler.sendToAllTracking(new PacketJump(this, true), this);
                    }
                    this.isJump = true;
                } else if (target != null) {
                    // An unridden leap scales with distance up to 15 blocks, so a target 10 blocks
                    // away gives a horizontal speed of 2.0.
                    float distance = this.m_20270_(target);
                    Vec3 jumpVelocity = new Vec3(target.m_20185_() - this.m_20185_(), 0, target.m_20189_() - this.m_20189_());
                    // A near-zero offset, with the target almost straight above or below, is not
                    // normalized and leaves a near-zero horizontal push.
                    if (jumpVelocity.m_82556_() > 0.0000001D) {
                        jumpVelocity = jumpVelocity.m_82541_().m_82490_(Math.min(distance, 15F) * 0.2F);
                    }
                    // Lift grows with how far the target's eyes are above its feet, clamped to 0
                    // to 6: a gap of 3 gives 0.6 + 0.3 = 0.9.
                    this.m_20334_(jumpVelocity.f_82479_, jumpVelocity.f_82480_ + 0.6F + 0.1F * Mth.m_14008_(target.m_20188_() - this.m_20186_(), 0, 6), jumpVelocity.f_82481_);
                    if (!this.m_9236_().f_46443_) {
                        PacketHandler.sendToAllTracking(new PacketJump(this, true), this);
                    }
                    this.isJump = true;
                }
            }
        } else if (this.m_20096_() && this.isJump && this.jumpPrepare <= 0) {
            // Landing: pull nearby entities towards the front, slow them and start the hug
            this.isJump = false;
            // Landing starts the 400-tick cooldown before the next leap.
            this.jumpCooldown = 400;
            if (!this.m_9236_().f_46443_) {
                PacketHandler.sendToAllTracking(new PacketJump(this, false), this);
            }
            // Catches every living entity within 7 blocks of the box that is not an ally by
            // m_7307_.
            List<LivingEntity> livingEntities = this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(7D), e -> e != this && !this.m_7307_(e));
            livingEntities.forEach(e -> {
                float yawRad = this.f_20883_ * 0.017453292F;
                float sinYaw = Mth.m_14031_(yawRad);
                float cosYaw = Mth.m_14089_(yawRad);
                float dist = e.m_20270_(this);

                // The pull aims at a point 1 block ahead of the body along its yaw.
                Vec3 center = this.m_20182_().m_82520_(-sinYaw * 1, 0, cosYaw * 1);
                Vec3 offset = new Vec3(center.f_82479_ - e.m_20185_(), 0, center.f_82481_ - e.m_20189_());
                Vec3 knockback = new Vec3(offset.f_82479_, offset.f_82480_ + 0.6F + 0.1F * Mth.m_14008_(this.m_20188_() - e.m_20186_(), 0, 2),
                        offset.f_82481_);
                // The pull is the offset direction scaled by min(dist, 15) × 0.2, so an entity 4
                // blocks away moves at 0.8. This scaled vector has no vertical part.
                if (offset.m_82556_() > 0.0000001D) {
                    knockback = offset.m_82541_().m_82490_(Math.min(dist, 15F) * 0.2F);
                }
                e.m_20256_(knockback);
                if (e instanceof Player) {
                    e.m_5997_(knockback.f_82479_, knockback.f_82480_, knockback.f_82481_);
                }
                // Each caught entity also gets an effect for 100 ticks at amplifier 3.
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3));
            });

            // The hug wind-up starts only if the landing caught something and nobody is riding.
            if (!livingEntities.isEmpty() && !this.m_20160_()) {
                if (!this.m_9236_().f_46443_) {
                    this.m_9236_().m_7605_(this, (byte) 8);
                }
                this.playHugging();
            }
        }


        if (this.isAttacking()) {
            // Navigation is stopped on every swing tick, so the body stays put through the whole
            // attack.
            this.m_21573_().m_26573_();
            if (this.attackTimer > 0) {
                this.attackTimer--;
                if (this.attackTimer > 5 && target != null) {
                    this.m_21391_(target, 30.0F, 0.0F);
                } else {
                    this.m_146922_(this.f_19859_);
                }

                if (this.attackTimer == 5) {
                    // Hit every living entity inside a 180 degree arc in front of the body
                    List<Entity> targets = this.m_9236_().m_6443_(Entity.class, this.m_20191_().m_82377_(7, 7, 7), e -> e != this.m_6688_() && e != this && this.m_20270_(e) <= 7.0F + (e.m_20205_() / 2.0F) && e.m_20186_() <= this.m_20186_() + 7);
                    for (Entity entity : targets) {
                        // Turns the offset into an angle that matches the yaw: an entity straight
                        // ahead on +z gives atan2 = 90°, minus 90 gives 0. An entity on +x gives
                        // -90, which wraps to 270.
                        float entityHitAngle = (float) ((Math.atan2(entity.m_20189_() - (this.m_20182_().f_82481_), entity.m_20185_() - this.m_20182_().f_82479_) * (180 / Math.PI) - 90) % 360);
                        float entityAttackingAngle = this.getRotY() % 360.0F;
                        float arc = 180.0F;
                        if (entityHitAngle < 0) {
                            entityHitAngle += 360.0F;
                        }
                        if (entityAttackingAngle < 0) {
                            entityAttackingAngle += 360.0F;
                        }
                        float entityRelativeAngle = entityHitAngle - entityAttackingAngle;
                        float entityHitDistance = (float) Math.sqrt((entity.m_20189_() - this.m_20182_().f_82481_) * (entity.m_20189_() - this.m_20182_().f_82481_) + (entity.m_20185_() - this.m_20182_().f_82479_) * (entity.m_20185_() - this.m_20182_().f_82479_)) - entity.m_20205_() / 2F;
                        // The distance limit of 6.7 applies to the ±90° case, while relative
                        // angles of 270 or more, or -270 or less, pass on angle alone. With yaw 0,
                        // the +x entity at 270 is hit.
                        if (entity instanceof LivingEntity && (entityHitDistance <= 6.7D && entityRelativeAngle <= arc / 2 && entityRelativeAngle >= -arc / 2 || entityRelativeAngle >= 360F - arc / 2 || entityRelativeAngle <= -360F + arc / 2)) {
                            this.m_7327_(entity);
                            // Knockback shrinks with width: a 0.6-wide entity is pushed at about
                            // 3.33, and a 2-wide one at 1.
                            float knockbackScale = 2.0F / entity.m_20205_();
                            Vec3 knockback = new Vec3(entity.m_20185_() - this.m_20185_(), 0, entity.m_20189_() - this.m_20189_()).m_82541_().m_82490_(knockbackScale);
                            entity.m_5997_(knockback.f_82479_, knockback.f_82480_, knockback.f_82481_);
                        }
                    }
                }
                // The swing ends here and advances the combo step, so three swings play attack1,
                // attack2 and attack3 in order.
                if (this.attackTimer == 0) {
                    this.plusComb();
                    this.setAttacking(false);
                }
            }
        }

        if (this.prepareHugTimer > 0) {
            this.m_21573_().m_26573_();
            // The target is faced throughout the wind-up, not only in its first ticks as with the
            // leap.
            this.prepareHugTimer--;
            if (target != null) {
                this.m_21391_(target, 30.0F, 0.0F);
            } else {
                this.m_146922_(this.f_19859_);
            }
            if (this.prepareHugTimer == 0) {
                // Damage everything in front and grab the closest small entity
                List<Entity> targets = this.m_9236_().m_6443_(Entity.class, this.m_20191_().m_82377_(7, 7, 7), e -> e != this && !this.m_7307_(e) && this.m_20270_(e) <= (5F + (e.m_20205_() / 2F)) && e.m_20186_() <= this.m_20186_() + 5);
                // Starting the minimum at 8 means only an entity nearer than 8 can be grabbed, and
                // it must be under 2 wide and 2 tall.
                double distMin = 8;
                LivingEntity closerEntity = null;
                for (Entity entity : targets) {
                    float entityHitAngle = (float) ((Math.atan2(entity.m_20189_() - (this.m_20182_().f_82481_), entity.m_20185_() - this.m_20182_().f_82479_) * (180 / Math.PI) - 90) % 360);
                    float entityAttackingAngle = this.f_20883_ % 360.0F;
                    float arc = 180.0F;
                    if (entityHitAngle < 0) {
                        entityHitAngle += 360.0F;
                    }
                    if (entityAttackingAngle < 0) {
                        entityAttackingAngle += 360.0F;
                    }
                    float entityRelativeAngle = entityHitAngle - entityAttackingAngle;
                    float entityHitDistance = (float) Math.sqrt((entity.m_20189_() - this.m_20182_().f_82481_) * (entity.m_20189_() - this.m_20182_().f_82481_) + (entity.m_20185_() - this.m_20182_().f_82479_) * (entity.m_20185_() - this.m_20182_().f_82479_)) - entity.m_20205_() / 2F;
                    if (entity instanceof LivingEntity && (entityHitDistance <= 6.7D && entityRelativeAngle <= arc / 2 && entityRelativeAngle >= -arc / 2 || entityRelativeAngle >= 360F - arc / 2 || entityRelativeAngle <= -360F + arc / 2)) {
                        // Everything in the arc takes 1 damage, whether it is grabbed or not.
                        entity.m_6469_(this.m_269291_().m_269333_(this), 1F);
                        if (entityHitDistance < distMin && entity.m_20205_() < 2F && entity.m_20206_() < 2F) {
                            closerEntity = (LivingEntity) entity;
                            distMin = entityHitDistance;
                        }
                    }
                }
                if (closerEntity != null) {
                    closerEntity.m_20256_(Vec3.f_82478_);
                    this.setHugTarget(closerEntity);
                    this.setHugging(true);
                    if (!this.m_9236_().f_46443_) {
                        PacketHandler.sendToAllTracking(new PacketSyncAnimAttack(this, 1, closerEntity), this);
                    }
                    // Because the hug block below runs in the same tick, the first squeeze, at
                    // hugTimer 300, lands at once.
                    this.hugTimer = 300;
                }
            }
        }
        if (this.isHugging()) {
            this.m_21573_().m_26573_();
            // Both bodies are frozen for the whole hug.
            this.m_20256_(Vec3.f_82478_);
            LivingEntity hugTarget = this.getHugTarget();
            if (hugTarget != null) {
                hugTarget.m_20256_(Vec3.f_82478_);
                float yawRad = this.f_20883_ * 0.017453292F;
                float sinYaw = Mth.m_14031_(yawRad);
                float cosYaw = Mth.m_14089_(yawRad);

                // The catch is held 1.5 blocks ahead and 1.5 up; a Player is also moved with
                // m_6021_.
                Vec3 pos = this.m_20182_().m_82520_(-sinYaw * 1.5, 1.5D, cosYaw * 1.5);
                hugTarget.m_146884_(pos);
                if (hugTarget instanceof Player) {
                    hugTarget.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                }
                // Squeezes land at 300, 280 and so on down to 0, at most 16 times.
                if (this.hugTimer % 20 == 0) {
                    if (hugTarget instanceof Villager villager) {
                        villager.m_5796_();
                    }
                    // Each successful squeeze heals 5. A mole man is killed on the first hit, and
                    // the heal rises to 55.
                    float healAmount = 5F;

                    // A target already at m_21224_ ends the hug before the squeeze.
                    if (hugTarget.m_21224_()) {
                        this.setHugging(false);
                        this.setHunting(false);
                        this.setHugTarget(null);
                    }
                    if (hugTarget.m_6469_(this.m_269291_().m_269333_(this), 1F)) {
                        if (hugTarget instanceof MoleManEntity) {
                            hugTarget.m_21153_(0F);
                            hugTarget.m_6667_(this.m_269291_().m_287172_());
                            healAmount += 50F;
                        }

                        this.m_5634_(healAmount);
                        // A kill adds another 5 of healing and restores the target held before the
                        // hunt.
                        if (hugTarget.m_21224_()) {
                            this.setHugging(false);
                            this.setHunting(false);
                            this.m_5634_(5F);
                            this.setHugTarget(null);
                            if (this.lastTarget != null) {
                                this.m_6710_(this.lastTarget);
                                this.lastTarget = null;
                            }

                        }
                    }
                }
                // When the 300 ticks run out, the hug ends and the earlier target is restored.
                if (this.hugTimer <= 0) {
                    this.setHugging(false);
                    this.setHunting(false);
                    this.setHugTarget(null);
                    if (this.lastTarget != null) {
                        this.m_6710_(this.lastTarget);
                        this.lastTarget = null;
                    }
                }
            }
            this.hugTimer--;
        }
        // The cooldown counts down last, after the landing has set it to 400.
        if (this.jumpCooldown > 0) {
            this.jumpCooldown--;
        }
    }

    @Override
    public boolean m_6162_() {
        // Youth comes only from stage, so stages 1 and 2 are young.
        return this.getStage() < 3;
    }

    @Override
    public void m_6863_(boolean value) {
    }

    @Override
    public void stopMove() {
        this.m_21573_().m_26573_();
    }

    @Override
    public void m_19956_(Entity passenger, MoveFunction moveFunction) {
        // Only the owner or the controlling passenger is repositioned here; others keep the
        // parent's placement.
        super.m_19956_(passenger, moveFunction);
        if (passenger == this.m_269323_() || this.m_6688_() == passenger) {
            if (passenger instanceof Mob mob) {
                this.f_20883_ = mob.f_20883_;
            }
            float yawRad = this.getRotY() * 0.017453292F;
            float sinYaw = Mth.m_14031_(yawRad);
            float cosYaw = Mth.m_14089_(yawRad);
            // Rider seat shifts while preparing the jump and stays shifted in the air
            float t = !this.isJump ? this.jumpPrepare / 15F : 1F;
            // With t at 0 the seat is 0.3 behind and 0.5 below the top; at t = 1 it is 0.3 ahead
            // and 1 above. jumpPrepare at 12 gives t = 0.8 and a height of the top plus 0.7.
            double offsetX = Mth.m_14139_(t, -sinYaw * 0.3D, sinYaw * 0.3D);
            double offsetY = Mth.m_14179_(t, this.m_20206_() - 0.5F, this.m_20206_() + 1F);
            double offsetZ = Mth.m_14139_(t, cosYaw * 0.3D, -cosYaw * 0.3D);
            passenger.m_146884_(this.m_20182_().m_82520_(offsetX, offsetY, offsetZ));
        }
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Scale is m_6134_() - 0.5 + 0.1 × stage: a non-alpha at stage 1 gets 0.6 and at stage 5
        // gets 1.0, and an alpha at stage 5 gets 1.2.
        return this.m_6095_().m_20680_().m_20388_(this.m_6134_() - 0.5F + 0.1F * this.getStage());
    }

    @Override
    public float m_6134_() {
        return this.isAlpha() ? 1.2F : 1.0F;
    }

    public void applyRadius(float radius, float speedY, Vec3 pos) {
        // Particle count grows with area: radius 2 gives ceil(12.57) = 13. The step is π/13, and
        // the loop runs 27 times to go once round the circle, with random upward speed below
        // speedY.
        int count = Mth.m_14167_(3.1415927F * radius * radius);
        float angleStep = 3.1415927F / count;
        Random random = new Random();
        for (int index = 0; index <= count * 2; ++index) {
            float offsetZ = Mth.m_14031_(index * angleStep) * radius;
            float offsetX = Mth.m_14089_(index * angleStep) * radius;
            this.m_9236_().m_7106_(ParticleTypes.f_123759_, (float) pos.f_82479_ + offsetX, (float) (pos.f_82480_), (float) pos.f_82481_ + offsetZ, 0.01F, random.nextFloat(0F, speedY), 0.01F);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 10, state -> {
            // Counts as moving when the limb swing is 0.15 or more in either direction.
            boolean isMove = !(state.getLimbSwingAmount() > -0.15F) || !(state.getLimbSwingAmount() < 0.15F);
            // The base layer stops whenever a pose state is active, leaving those frames to
            // controller_pose.
            if (!this.isJump && !this.m_217003_(Pose.SLEEPING) && this.prepareHugTimer <= 0 && this.jumpPrepare <= 0 && !this.isHugging() && !this.isWatchful()) {
                state.getController().setAnimationSpeed(1.0D);
                if (isMove && !this.isAttacking() && !this.m_5912_()) {
                    state.getController().setAnimationSpeed(2.0D);
                    state.getController().setAnimation(RawAnimation.begin().thenLoop("moonclaw.move1"));
                } else if (isMove && !this.isAttacking() && this.m_5912_()) {
                    state.getController().setAnimationSpeed(3.0D);
                    state.getController().setAnimation(RawAnimation.begin().thenLoop("moonclaw.aggressive"));
                } else if (this.isAttacking()) {
                    state.getController().setAnimationSpeed(1.0D);
                    state.getController().setAnimation(RawAnimation.begin().thenLoop("moonclaw.attack" + this.countAttack));
                } else {
                    state.getController().setAnimation(RawAnimation.begin().thenLoop("moonclaw.idle1"));
                }
                return PlayState.CONTINUE;
            }
            return PlayState.STOP;
        }));

        controllers.add(new AnimationController<>(this, "controller_pose", 0, state -> {
            // Pose layer: sleep, sitting (m_21825_), leap, hug and stance all play here, and it
            // resets once none holds.
            if (this.m_217003_(Pose.SLEEPING) || this.m_21825_() || this.isJump || this.isHugging() || this.prepareHugTimer != 0 || this.isWatchful() || this.jumpPrepare != 0) {
                // When the stance is not on, the order picks hug first, then wind-up, flight, hug
                // wind-up, and finally the sleep loop for sleeping or sitting.
                if (!this.isWatchful() && this.prepareStandUp <= 0) {
                    if (this.isHugging()) {
                        state.getController().setAnimation(RawAnimation.begin().thenLoop("moonclaw.hugged"));
                    } else if (this.jumpPrepare > 0) {
                        state.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("moonclaw.jump"));
                    } else if (this.isJump) {
                        state.getController().setAnimation(RawAnimation.begin().thenLoop("moonclaw.onair"));
                    } else if (this.prepareHugTimer > 0) {
                        state.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("moonclaw.deathhug"));
                    } else {
                        state.getController().setAnimation(RawAnimation.begin().thenLoop("moonclaw.sleep"));
                    }
                } else if (this.prepareStandUp > 0) {
                    state.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("moonclaw.standup"));
                } else {
                    state.getController().setAnimation(RawAnimation.begin().thenLoop("moonclaw.stand"));
                }
                return PlayState.CONTINUE;
            }
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        controllers.add(new AnimationController<>(this, "controller_roar", 0, state -> {
            // The roar overlays the stance and the hug wind-up.
            if (this.standUpTimer > 0 || this.prepareHugTimer != 0 || this.isWatchful()) {
                state.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("moonclaw.roar"));
                return PlayState.CONTINUE;
            }
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
        // One spawn in five is female, and every spawn that goes through this setup is put at
        // stage 5.
        if (this.f_19796_.m_188501_() < 0.2F) {
            this.setIsFemale(true);
            if (this.f_19796_.m_188501_() < 0.5F) {

            }
        }
        this.setStage(5);
        return data;
    }

    public void setHasSnow(boolean hasSnow) {
        this.f_19804_.m_135381_(HAS_SNOW, hasSnow);
        // Putting the counter at 300 or 0 lets the biome countdown in m_8119_ start from a known
        // value.
        this.ambientTimer = hasSnow ? 300 : 0;
    }

    public boolean hasSnow() {
        return this.f_19804_.m_135370_(HAS_SNOW);
    }

    public void setHunting(boolean hunting) {
        this.f_19804_.m_135381_(HUNTING, hunting);
    }

    public boolean isHunting() {
        return this.f_19804_.m_135370_(HUNTING);
    }

    public void setIsWatchful(boolean watchful) {
        this.f_19804_.m_135381_(WATCHFUL, watchful);
        // Setting true restarts both stance phases, and setting false zeroes them so no growl or
        // stand-up remains.
        this.prepareStandUp = watchful ? 15 : 0;
        this.standUpTimer = watchful ? 40 : 0;
    }

    public boolean isWatchful() {
        return this.f_19804_.m_135370_(WATCHFUL);
    }

    public int getStage() {
        return this.f_19804_.m_135370_(STAGE);
    }

    public void setStage(int stage) {
        this.f_19804_.m_135381_(STAGE, stage);
        // Body size depends on stage through m_6972_, so each stage change is followed by m_6210_.
        this.m_6210_();
    }

    public void setIsFemale(boolean female) {
        this.f_19804_.m_135381_(FEMALE, female);
    }

    public boolean isFemale() {
        return this.f_19804_.m_135370_(FEMALE);
    }

    public void setHugTarget(LivingEntity target) {
        this.hugTarget = target;
    }

    public LivingEntity getHugTarget() {
        return this.hugTarget;
    }

    public void playHugging() {
        // The grab happens 35 ticks later in m_8119_, whether or not a target is still in front.
        this.prepareHugTimer = 35;
    }

    public void setHugging(boolean hugging) {
        this.f_19804_.m_135381_(HUGGING, hugging);
    }

    public void setIsJump(boolean jump) {
        this.isJump = jump;
    }

    public boolean isHugging() {
        return this.f_19804_.m_135370_(HUGGING);
    }

    @Override
    public void setAttacking(boolean attacking) {
        super.setAttacking(attacking);
        // Turning the swing on gives 40 ticks, and turning it off zeroes the timer.
        this.attackTimer = attacking ? 40 : 0;
    }

    // Event ids: 6 = prepare jump, 4 = watchful, 8 = prepare hug
    @Override
    public void m_7822_(byte id) {
        // Each id sets the same counter the raising side set, so the animation controllers see the
        // same states without the counters being synched.
        if (id == 6) {
            this.jumpPrepare = 15;
        } else if (id == 4) {
            this.setIsWatchful(true);
        } else if (id == 8) {
            this.playHugging();
        } else {
            super.m_7822_(id);
        }
    }


    public void plusComb() {
        // Cycles 1, 2, 3 and back to 1; PacketEntity with 0 is sent to tracking players whenever
        // f_46443_ is false.
        if (this.countAttack < 3) {
            ++this.countAttack;
        } else {
            this.countAttack = 1;
        }

        if (!this.m_9236_().f_46443_) {
            PacketHandler.sendToAllTracking(new PacketEntity(this, 0), this);
        }

    }

    @Override
    public float[] getParticlePosZ() {
        // Returns two offsets 1.5 from the body along its yaw: at yaw 0 this is {0, -1.5}, and at
        // yaw 90 it is about {-1.5, 0}.
        float yawRad = this.f_20883_ * 0.017453292F;
        float sinYaw = Mth.m_14031_(yawRad);
        float cosYaw = Mth.m_14089_(yawRad);
        return new float[]{-sinYaw * 1.5F, -cosYaw * 1.5F};
    }

    class FindPreyGoal extends Goal {

        private LivingEntity prey;

        FindPreyGoal() {
            // Holding LOOK and TARGET keeps other goals with those flags from running beside it.
            this.m_7021_(EnumSet.of(Goal.Flag.LOOK, Flag.TARGET));
        }

        /**
         * Runs only when m_186073_(10) is 0 or the random roll comes up 0. prey is cleared before
         * each search, and starting also needs cooldownHunted at 0.
         */
        public boolean m_8036_() {
            if (this.m_186073_(10) > 0 && MoonClawEntity.this.m_217043_().m_188503_(this.m_186073_(10)) != 0) {
                return false;
            } else {
                this.prey = null;
                this.findPrey();
                return this.prey != null && MoonClawEntity.this.cooldownHunted <= 0;
            }
        }

        // Only hunts when hurt; scores small nearby entities, preferring mole men and weaker ones
        public void findPrey() {
            // Hunting starts only below 80% health: at 170 maximum, that means under 136.
            if (MoonClawEntity.this.m_21223_() / MoonClawEntity.this.m_21233_() < 0.8F && MoonClawEntity.this.cooldownHunted <= 0) {
                // Candidates are anything under 1 tall within 30 blocks of the box.
                List<LivingEntity> list = MoonClawEntity.this.m_9236_().m_6443_(LivingEntity.class, MoonClawEntity.this.m_20191_().m_82400_(30.0D), e -> e.m_20206_() < 1F);
                LivingEntity favoriteTarget = null;
                int bestScore = 0;
                double bestDist = 0;
                for (LivingEntity candidate : list) {
                    // The first candidate seeds the choice with a score of 10 for a mole man or 5
                    // for anything else.
                    if (favoriteTarget == null || candidate == favoriteTarget) {
                        favoriteTarget = candidate;
                        bestScore = candidate instanceof MoleManEntity ? 10 : 5;
                        bestDist = MoonClawEntity.this.m_20280_(candidate);
                        continue;
                    }
                    // Each later candidate scores +10 as a mole man, +5 for less health than the
                    // current choice, and +5 for being closer.
                    int point = 0;
                    double dist = MoonClawEntity.this.m_20280_(candidate);
                    if (candidate instanceof MoleManEntity) {
                        point += 10;
                    }
                    if (candidate.m_21223_() < favoriteTarget.m_21223_()) {
                        point += 5;
                    }
                    if (dist < bestDist) {
                        point += 5;
                    }
                    // Ties go to the newer candidate, so a closer and weaker non-mole candidate
                    // (10) replaces a seeded mole man (10).
                    if (bestScore <= point) {
                        favoriteTarget = candidate;
                        bestScore = point;
                        bestDist = dist;
                    }

                }

                if (favoriteTarget != null) {
                    this.prey = favoriteTarget;
                }

            }
        }

        @Override
        public void m_8056_() {
            if (this.prey != null) {
                // The old target is kept for the end of the hug, and zeroing jumpCooldown lets the
                // leap start at once.
                MoonClawEntity.this.lastTarget = MoonClawEntity.this.m_5448_();
                MoonClawEntity.this.m_6710_(this.prey);
                MoonClawEntity.this.jumpCooldown = 0;
                MoonClawEntity.this.cooldownHunted = 300;
            }
            super.m_8056_();
        }
    }

    /**
     * Melee goal that swaps walking for a leap at mid range and starts the 40-tick swing up close.
     */
    static class MoonClawAttackGoal extends MeleeAttackGoal {
        private final MoonClawEntity goalOwner;

        public MoonClawAttackGoal(MoonClawEntity entity, double speedModifier, boolean followWithoutLineOfSight) {
            super(entity, speedModifier, followWithoutLineOfSight);
            this.goalOwner = entity;
        }

        @Override
        public boolean m_8036_() {
            // Stays off while young, hugging, winding up a hug, watchful or carrying a passenger.
            return super.m_8036_() && !this.goalOwner.m_6162_() && !this.goalOwner.isHugging() && this.goalOwner.prepareHugTimer <= 0 && !goalOwner.isWatchful() && !this.goalOwner.m_20160_();
        }

        @Override
        protected void m_6739_(@NotNull LivingEntity target, double distance) {
            // Reach is the parent's value minus 9, and a swing also needs no hunt, no hug or hug
            // wind-up, no running swing, and m_25565_() at 0 or below.
            double attackReach = this.m_6639_(target) - 9D;
            if (distance <= attackReach && !this.goalOwner.isHunting() && !this.goalOwner.isHugging() && this.goalOwner.prepareHugTimer <= 0 && this.goalOwner.attackTimer <= 0 && this.m_25565_() <= 0) {
                this.m_25563_();
                this.goalOwner.m_5496_(BKSounds.MOONCLAW_ATTACK1.get(), 1.0F, 1.0F);

            }

        }

        // At mid range the moonclaw stops, faces its target and leaps instead of walking
        @Override
        public void m_8037_() {
            if (this.goalOwner.m_5448_() != null && this.goalOwner.jumpCooldown <= 0) {
                LivingEntity target = this.goalOwner.m_5448_();
                float distance = this.goalOwner.m_20270_(this.goalOwner.m_5448_());
                // Only a grounded beast between 7 and 15 blocks from its target starts a hunt.
                if (target != null && distance < 15F && distance > 7F && this.goalOwner.m_20096_()) {
                    this.goalOwner.setHunting(true);
                    this.goalOwner.setOnCombat(true);
                }
                // Walking continues while not hunting or while already in the air; a hunt stays
                // set until a collision or the end of a hug clears it.
                if (target == null || !this.goalOwner.isHunting() || this.goalOwner.isJump) {
                    super.m_8037_();
                } else {
                    this.goalOwner.m_21573_().m_26573_();
                    Vec3 toTarget = target.m_20182_().m_82546_(this.goalOwner.m_20182_());
                    // Yaw from atan2(x, z), negated: a target on +x gives atan2 = 90° and a yaw of
                    // -90.
                    this.goalOwner.m_146922_(-(float) Mth.m_14136_(toTarget.f_82479_, toTarget.f_82481_) * (180F / (float) Math.PI));
                    this.goalOwner.f_20883_ = this.goalOwner.m_146908_();
                    this.goalOwner.m_21563_().m_148051_(target);
                    // The wind-up starts only once per leap, and event 6 makes m_7822_ set the
                    // same 15 ticks.
                    if (this.goalOwner.m_20096_() && !this.goalOwner.isJump && this.goalOwner.jumpPrepare <= 0) {
                        this.goalOwner.jumpPrepare = 15;
                        if (!this.goalOwner.m_9236_().f_46443_) {
                            this.goalOwner.m_9236_().m_7605_(this.goalOwner, (byte) 6);
                        }
                    }
                }
            } else {
                super.m_8037_();
            }
        }

        @Override
        protected void m_25563_() {
            // Starting the swing makes m_8119_ run the 40-tick attack and land its hit at 5.
            super.m_25563_();
            this.goalOwner.setAttacking(true);
        }
    }

    /**
     * Keeps a female near the closest male moonclaw.
     */
    public static class FollowAlphaGoal extends Goal {
        private final MoonClawEntity animal;
        @Nullable
        private MoonClawEntity leader;
        private final double speedModifier;
        private int timeToRecalcPath;

        public FollowAlphaGoal(MoonClawEntity animal, double speed) {
            this.animal = animal;
            this.speedModifier = speed;
        }

        public boolean m_8036_() {
            if (!this.animal.isFemale()) {
                return false;
            } else {
                // Searches a box 8 wide and 4 tall around the female for entities of its own
                // class; females in it are skipped.
                List<? extends MoonClawEntity> list = this.animal.m_9236_().m_45976_(this.animal.getClass(), this.animal.m_20191_().m_82377_(8.0D, 4.0D, 8.0D));
                MoonClawEntity closest = null;
                double closestDist = Double.MAX_VALUE;
                for (MoonClawEntity other : list) {
                    if (!other.isFemale()) {
                        double dist = this.animal.m_20280_(other);
                        // The test uses not-greater-than, so on equal distances the later entry in
                        // the list wins.
                        if (!(dist > closestDist)) {
                            closestDist = dist;
                            closest = other;
                        }
                    }
                }
                if (closest == null) {
                    return false;
                } else if (closestDist < 25.0D) {
                    return false;
                } else {
                    this.leader = closest;
                    return true;
                }
            }
        }

        public boolean m_8045_() {
            if (!this.animal.isFemale()) {
                return false;
            } else if (!this.leader.m_6084_()) {
                return false;
            } else {
                double dist = this.animal.m_20280_(this.leader);
                // Following continues between 3 and 16 blocks, 9 and 256 squared, while the leader
                // is alive by m_6084_.
                return !(dist < 9.0D) && !(dist > 256.0D);
            }
        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
        }

        @Override
        public void m_8041_() {
            this.leader = null;
        }

        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                // The path to the leader is rebuilt on the first tick and then every m_183277_(10)
                // ticks, not on every tick.
                this.timeToRecalcPath = this.m_183277_(10);
                this.animal.m_21573_().m_5624_(this.leader, this.speedModifier);
            }

        }
    }
}
