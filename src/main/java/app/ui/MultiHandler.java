/*
 * Bundles many unrelated callbacks in one class: the constructor stores a single target object,
 * and most methods cast it to the one type they need, while the kind tag picks a branch only in
 * apply(Object) and toString. apply(Object) turns its input into a parser result, a batch write, a
 * sorted JSON list, a serialised client identifier, or an (item, target) pair, depending on kind.
 * enhanceType and enhanceFlexibleType call each other recursively to rewrite a Kotlin type's
 * nullability, mutability and arguments from Java qualifiers looked up by position. The other
 * methods pass window insets, typefaces, analytics events, visibility changes and the enabled flag
 * to the target, parse in-app message JSON, match states by action id, or log a result.
 */
package app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import app.di.Preconditions;
import app.events.Carrier;
import app.events.UpdateAction;
import app.events.State;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.info.Identifier2;
import app.info.InfoInternal;
import app.info.MultiIdentifierBuilder;
import app.info.Screen;
import app.listeners.VisibilityCallback;
import app.util.CommonUtils;


import batch.BatchResult;
import batch.BatchWriter;


import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverSettings;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper;


import com.google.android.gms.internal.cast.k0_2;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.CancelableFontCallback;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonList;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import network.ConnectionType;

import logging.Logging;
import core.ResultCallback;

import crash.AnalyticsEventReceiver;


import de.daltalix.lib.iomb.measurements.common.ClientInfoLegacyMapping;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;
import de.calteto.android.player.playback.ExoPlayerWrapper;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;




import iol.session.AlarmPermissionConstants;
import iol.session.SessionUtils;

import items.Item;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;


import kotlin.NoWhenBranchMatchedException;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;


import observers.Observer;

import parsing.ListParser;

import push.callbacks.Entry;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NotNullTypeParameterImpl;
import qualifiers.LayerOwner;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementKt;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl;

import remote.AudienceResult;


import results.EnhancementResult;
import results.TypeResult;

import sorting.Comparators;

import timing.Durations;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;


import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt;
import kotlin.reflect.jvm.internal.impl.types.RawType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

import views.EnableableView;

/**
 * Instances are not interchangeable. A handler built for one use throws ClassCastException when a
 * method that expects a different target type is called on it, and it fails on a null target.
 */
public final class MultiHandler implements ViewUtils.OnApplyWindowInsetsListener, AnalyticsEventReceiver, CancelableFontCallback.ApplyFont, Function, EnableableView, OnApplyWindowInsetsListener, ResultCallback, Predicate
{

    //--- MEMBER =================================================================================================================

    // Selects which of the merged behaviours this instance performs.
    public int kind;
    /**
     * Object that each method casts to its own expected type. It stays null after the no-argument
     * and int constructors.
     */
    public Object target;

    //--- CONSTRUCTOR ============================================================================================================

    /**
     * Initialize {@link MultiHandler} with an instance of {@link ExoPlayerWrapper}
     */
    public MultiHandler( final ExoPlayerWrapper target )
    {
        // Kind 21 has no branch of its own in apply(Object), so it reaches the default branch and
        // yields an (item, player) pair.
        this.kind = 21;
        this.target = target;
    }

    /**
     * The argument is ignored; the target is always the shared cast instance.
     */
    public MultiHandler( final Object unused )
    {
        // The static instance is read once, at construction, so a later reassignment of that field
        // is not seen by this handler.
        k0_2 instance = k0_2.O;
        this.kind = 23;
        this.target = instance;
    }

    /**
     * The caller chooses the kind freely. Only 12, 15, 16 and 17 select special branches of
     * apply(Object), and only 7 changes toString; every other value behaves like the default.
     */
    public MultiHandler( final Object target, final int kind )
    {
        this.kind = kind;
        this.target = target;
    }

    public MultiHandler( final Observer observer )
    {
        this.kind = 20;
        // Held through a WeakReference so this handler does not keep the observer reachable. The
        // target is the reference itself, not the observer.
        this.target = new WeakReference<>( observer );
    }

    /**
     * Initialize {@link MultiHandler} with an instance of Field
     */
    public MultiHandler( final Field target )
    {
        this.kind = 7;
        // A null field is rejected at once with NullPointerException, so toString for kind 7 built
        // here always has a field to print.
        Objects.requireNonNull( target );
        this.target = target;
    }

    public MultiHandler( final JavaResolverSettings target )
    {
        this.kind = 22;
        this.target = target;
    }

    public MultiHandler( final int unused )
    {
        // Delegates to the no-argument constructor, which leaves kind 6 and a null target.
        this();
    }

    public MultiHandler()
    {
        this.kind = 6;
    }

    //--- FUNCTIONALITY ==========================================================================================================

    @Override
    public final void apply( Typeface typeface )
    {
        // Ignores kind; the target must be a CollapsingTextHelper, and only its collapsed typeface
        // changes.
        CollapsingTextHelper textHelper = ( CollapsingTextHelper ) this.target;
        textHelper.setCollapsedTypeface( typeface );
    }

    @Override
    public final Object apply( Object obj )
    {
        // Only four kinds have branches. Every other kind, including those set by the typed
        // constructors, reaches the default pair.
        switch ( this.kind )
        {
            case 12:
                return ListParser.parse( ( List ) obj );
            case 15:
            {
                // Here the input is the writer and the data comes from the target collection, the
                // reverse of the other branches.
                BatchWriter writer = ( BatchWriter ) obj;
                Iterator iterator = ( ( Collection ) this.target ).iterator();

                Object item;
                while ( iterator.hasNext() )
                {
                    item = iterator.next();
                    writer.add( item );
                }

                // finish is called after every element has been added, and also when the target
                // collection is empty, in which case nothing is added first.
                writer.finish();
                return new BatchResult();
            }
            case 16:
            {
                // Sorting a copy leaves the caller's collection in its original order.
                ArrayList sorted = new ArrayList( ( Collection ) obj );
                Collections.sort( sorted, Comparators.DEFAULT_ORDER );
                ArrayList<JsonValue> values = new ArrayList<>();
                Iterator iterator = sorted.iterator();

                while ( iterator.hasNext() )
                {
                    // Each element must be an Entry, or the cast throws ClassCastException; only
                    // its value goes into the JSON list, in sorted order.
                    Entry entry = ( Entry ) iterator.next();
                    values.add( entry.value );
                }

                return new JsonList( values );
            }
            case 17:
            {
                Pair deps = ( Pair ) obj;
                // The input must be a Pair holding the client info first and the library info
                // second.
                Preconditions.checkParameterNotNull( deps, "<name for destructuring parameter 0>" );
                InfoInternal clientInfo = ( InfoInternal ) deps.getFirst();
                LibraryInfoBuilder.Info libraryInfo = ( LibraryInfoBuilder.Info ) deps.getSecond();
                Preconditions.checkExpressionNotNull( libraryInfo, "libraryInfo" );
                Preconditions.checkExpressionNotNull( clientInfo, "clientInfo" );
                Screen screen = clientInfo.screen;
                Preconditions.checkParameterNotNull( screen, "<this>" );
                ClientInfoLegacyMapping.Screen legacyScreen = new ClientInfoLegacyMapping.Screen( screen.resolution, screen.dpi, screen.size );
                Locale locale = clientInfo.locale;
                String language = locale.getLanguage();
                Preconditions.checkExpressionNotNull( language, "this.locale.language" );
                String country = locale.getCountry();
                Preconditions.checkExpressionNotNull( country, "this.locale.country" );
                // Only the first carrier is used. When there is no carrier, or it has no name, the
                // empty string is sent instead.
                Carrier carrierInfo = ( ( Carrier ) CommonUtils.firstOrNull( clientInfo.carrier.carriers ) );
                String carrier;
                if ( carrierInfo == null || ( carrier = carrierInfo.name ) == null )
                {
                    carrier = "";
                }

                ConnectionType connectionType = clientInfo.network;
                // NONE and UNKNOWN both map to null; any other connection type is sent as its
                // numeric code.
                Integer mobileConnectionType = ( Preconditions.areEqual( connectionType, ConnectionType.NONE ) || Preconditions.areEqual( connectionType, ConnectionType.UNKNOWN ) ) ? null : Integer.valueOf( connectionType.code );
                String operatingSystem = clientInfo.osIdentifier;
                String osVersion = clientInfo.osVersion;
                String id = clientInfo.deviceName;
                String product = clientInfo.platform;
                // The first argument is null here; the remaining fields come straight from the
                // client info, and the screen is rebuilt from its resolution, dpi and size.
                ClientInfoLegacyMapping clientInfoLegacyMapping = new ClientInfoLegacyMapping( null, legacyScreen, language, country, carrier, mobileConnectionType, operatingSystem, osVersion, id, product );
                de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder.InternalMapper identifierData = new de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder.InternalMapper( libraryInfo, clientInfoLegacyMapping );
                // Serialises with the target builder's Moshi adapter for the mapper class, so the
                // target must be a MultiIdentifierBuilder. The JSON string is then wrapped as the
                // identifier.
                String json = ( ( MultiIdentifierBuilder ) this.target ).moshi.adapter( de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder.InternalMapper.class ).toJson( identifierData );
                Preconditions.checkExpressionNotNull( json, "jsonAdapter.toJson(identifierData)" );
                return new Identifier2( json );
            }
            default:
            {
                // The incoming item is paired with the target, for example (item, player) for a
                // handler built with kind 21.
                Item item = ( Item ) obj;
                Preconditions.checkParameterNotNull( item, "it" );
                return new Pair( item, this.target );
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets( View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding initialPadding )
    {
        // Mutates the passed padding object in place and then applies it, so the padding values
        // returned to the caller already include the insets.
        initialPadding.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        // Layout direction 1 is right-to-left, where the right inset feeds start padding. For
        // example, with left 10 and right 0, an LTR view gains 10 start and an RTL view gains 10
        // end.
        boolean isRtl = ( ViewCompat.getLayoutDirection( view ) == 1 );
        int insetLeft = windowInsetsCompat.getSystemWindowInsetLeft();
        int insetRight = windowInsetsCompat.getSystemWindowInsetRight();
        initialPadding.start += isRtl ? insetRight : insetLeft;
        initialPadding.end += isRtl ? insetLeft : insetRight;
        ViewCompat.setPaddingRelative( view, initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom );
        // The insets are returned as received, not consumed.
        return windowInsetsCompat;
    }

    /**
     * Enhances a non-flexible type (enhanceFlow 3) or one bound of a flexible type (1 = lower, 2 = upper) and its arguments.
     */
    public final EnhancementResult enhanceType( SimpleType type, Function1 qualifiersByIndex, int index, int enhanceFlow, boolean forceEnable, boolean honorTypeQualifiers )
    {
        SessionUtils.checkArgumentNotNull( enhanceFlow, "<this>" );
        // Flow 3 is the non-flexible case, and it never changes nullability or mutability, so only
        // its arguments can be enhanced.
        boolean isFlexibleBound = enhanceFlow != 3;
        // When both flags are true, as they are for a raw type's bound with qualifiers honoured,
        // every argument is left alone and counts as a subtree of size zero.
        boolean honorFlexibility = !( honorTypeQualifiers && forceEnable );
        // A plain type with no arguments has nothing to enhance under flow 3, so it reports no
        // change and covers just its own index.
        if ( !isFlexibleBound && type.getArguments().isEmpty() )
        {
            return new EnhancementResult( null, 1, false );
        }

        ClassifierDescriptor thisClassifier = type.getConstructor().getDeclarationDescriptor();
        // Without a classifier nothing can be mapped. The result still reports one position
        // consumed, so the caller's index moves on.
        if ( thisClassifier == null )
        {
            return new EnhancementResult( null, 1, false );
        }

        // Qualifiers are looked up by position in a pre-order walk of the type tree: this type
        // sits at index, and its arguments start at index + 1.
        JavaTypeQualifiers qualifiers = ( JavaTypeQualifiers ) qualifiersByIndex.invoke( Integer.valueOf( index ) );
        Annotations nullableAnnotation = TypeEnhancementKt.getENHANCED_NULLABILITY_ANNOTATIONS();
        SessionUtils.checkArgumentNotNull( enhanceFlow, "<this>" );
        ClassifierDescriptor superClassifier;
        label195:
        {
            // Mutability is swapped only for flexible bounds. A READ_ONLY lower bound that is a
            // mutable collection maps to its read-only counterpart, and a MUTABLE upper bound that
            // is a read-only collection maps to its mutable counterpart.
            if ( enhanceFlow != 3 && thisClassifier instanceof ClassDescriptor )
            {
                JavaToKotlinClassMapper mapper = JavaToKotlinClassMapper.INSTANCE;
                if ( qualifiers.getMutability() == MutabilityQualifier.READ_ONLY && enhanceFlow == 1 )
                {
                    ClassDescriptor mutable = ( ClassDescriptor ) thisClassifier;
                    if ( mapper.isMutable( mutable ) )
                    {
                        superClassifier = mapper.convertMutableToReadOnly( mutable );
                        break label195;
                    }
                }

                if ( qualifiers.getMutability() == MutabilityQualifier.MUTABLE && enhanceFlow == 2 )
                {
                    ClassDescriptor readOnly = ( ClassDescriptor ) thisClassifier;
                    if ( mapper.isReadOnly( readOnly ) )
                    {
                        superClassifier = mapper.convertReadOnlyToMutable( readOnly );
                        break label195;
                    }
                }
            }

            // Reached only when no conversion applied; the labelled break skips this reset after
            // either successful swap.
            superClassifier = null;
        }

        SessionUtils.checkArgumentNotNull( enhanceFlow, "<this>" );
        Boolean enhancedNullability;
        // Only bounds of flexible types take nullability from the qualifier. NULLABLE gives true,
        // NOT_NULL gives false, and anything else, including a missing qualifier, leaves it unset.
        if ( enhanceFlow != 3 )
        {
            NullabilityQualifier nullability = qualifiers.getNullability();
            int position;
            if ( nullability == null )
            {
                position = -1;
            }
            else
            {
                position = nullability == NullabilityQualifier.NULLABLE ? 1 : nullability == NullabilityQualifier.NOT_NULL ? 2 : 0;
            }

            if ( position == 1 )
            {
                enhancedNullability = Boolean.TRUE;
            }
            else if ( position == 2 )
            {
                enhancedNullability = Boolean.FALSE;
            }
            else
            {
                enhancedNullability = null;
            }
        }
        else
        {
            enhancedNullability = null;
        }

        TypeConstructor typeConstructor;
        // When the mutability swap yields a class, its constructor replaces the original, so the
        // arguments below are rebound to the swapped class's parameters.
        if ( superClassifier == null || ( typeConstructor = superClassifier.getTypeConstructor() ) == null )
        {
            typeConstructor = type.getConstructor();
        }

        Preconditions.checkExpressionNotNull( typeConstructor, "enhancedClassifier?.typeConstructor ?: constructor" );
        // baseIndex walks forward through each argument's subtree. After the loop it points just
        // past this type's last descendant.
        int baseIndex = index + 1;
        Iterable arguments = ( Iterable ) type.getArguments();
        List parameters = typeConstructor.getParameters();
        Preconditions.checkExpressionNotNull( parameters, "typeConstructor.parameters" );
        Iterable parameterList = ( Iterable ) parameters;
        Iterator argumentIterator = arguments.iterator();
        Iterator parameterIterator = parameterList.iterator();
        // Arguments and parameters are paired by position, and pairing stops at the shorter of the
        // two lists.
        ArrayList newArguments = new ArrayList<>( Math.min( CollectionsKt.collectionSizeOrDefault( arguments, 10 ), CollectionsKt.collectionSizeOrDefault( parameterList, 10 ) ) );

        while ( argumentIterator.hasNext() && parameterIterator.hasNext() )
        {
            Object next = argumentIterator.next();
            TypeParameterDescriptor param = ( TypeParameterDescriptor ) parameterIterator.next();
            TypeProjection arg = ( TypeProjection ) next;
            // Each argument yields a possibly null enhanced type and the number of qualifier
            // positions its subtree covers.
            TypeResult typeResult;
            if ( !honorFlexibility )
            {
                typeResult = new TypeResult( null, 0 );
            }
            else if ( !arg.isStarProjection() )
            {
                typeResult = this.enhanceFlexibleType( arg.getType().unwrap(), qualifiersByIndex, baseIndex, honorTypeQualifiers );
            }
            else if ( ( ( JavaTypeQualifiers ) qualifiersByIndex.invoke( Integer.valueOf( baseIndex ) ) ).getNullability() == NullabilityQualifier.FORCE_FLEXIBILITY )
            {
                // Reached for a star projection whose slot is FORCE_FLEXIBILITY. It becomes a
                // flexible type from a non-null lower bound to a nullable upper bound and covers
                // one position; other star projections stay unenhanced.
                UnwrappedType unwrapped = arg.getType().unwrap();
                typeResult = new TypeResult( KotlinTypeFactory.flexibleType( FlexibleTypesKt.lowerIfFlexible( unwrapped ).makeNullableAsSpecified( false ), FlexibleTypesKt.upperIfFlexible( unwrapped ).makeNullableAsSpecified( true ) ), 1 );
            }
            else
            {
                typeResult = new TypeResult( null, 1 );
            }

            baseIndex += typeResult.subtreeSize;
            KotlinType newArgument = typeResult.type;
            TypeProjection projection;
            // A null projection means the original argument is kept, but only when the constructor
            // is unchanged. After a swap, every argument is rebuilt against the new parameter, and
            // an unenhanced star becomes a star projection of that parameter.
            if ( newArgument != null )
            {
                Variance projectionKind = arg.getProjectionKind();
                Preconditions.checkExpressionNotNull( projectionKind, "arg.projectionKind" );
                projection = TypeUtilsKt.createProjection( newArgument, projectionKind, param );
            }
            else if ( superClassifier != null && !arg.isStarProjection() )
            {
                KotlinType argType = arg.getType();
                Preconditions.checkExpressionNotNull( argType, "arg.type" );
                Variance projectionKind = arg.getProjectionKind();
                Preconditions.checkExpressionNotNull( projectionKind, "arg.projectionKind" );
                projection = TypeUtilsKt.createProjection( argType, projectionKind, param );
            }
            else
            {
                projection = superClassifier != null ? TypeUtils.makeStarProjection( param ) : null;
            }

            newArguments.add( projection );
        }

        // For List<Map<K, V>> at index 0 with simple arguments, Map sits at 1, K at 2 and V at 3.
        // Map covers 3 positions, so List's baseIndex ends at 4 and List covers 4.
        int coveredArgumentsCount = baseIndex - index;
        // With no swap, no nullability and no enhanced argument, the type is reported unchanged,
        // but it still consumes all the positions it covers.
        if ( superClassifier == null && enhancedNullability == null )
        {
            boolean noChanges;
            if ( !newArguments.isEmpty() )
            {
                Iterator iterator = newArguments.iterator();

                while ( true )
                {
                    if ( !iterator.hasNext() )
                    {
                        noChanges = true;
                        break;
                    }

                    if ( ( TypeProjection ) iterator.next() != null )
                    {
                        noChanges = false;
                        break;
                    }
                }
            }
            else
            {
                noChanges = true;
            }

            if ( noChanges )
            {
                return new EnhancementResult( null, coveredArgumentsCount, false );
            }
        }

        // The type's own annotations are combined with markers for a mutability swap and for a
        // nullability enhancement. Missing sets are dropped; a single remaining set is used as is,
        // and several are wrapped in CompositeAnnotations.
        Annotations[] annotationSets = new Annotations[ 3 ];
        annotationSets[ 0 ] = type.getAnnotations();
        Annotations mutabilityAnnotation = LayerOwner.mutabilityAnnotations;
        annotationSets[ 1 ] = superClassifier == null ? null : mutabilityAnnotation;
        annotationSets[ 2 ] = enhancedNullability == null ? null : nullableAnnotation;
        List presentSets = ArraysKt.filterNotNull( annotationSets );
        int size = presentSets.size();
        if ( size == 0 )
        {
            throw new IllegalStateException( "At least one Annotations object expected" );
        }

        TypeAttributes attributes = TypeAttributesKt.toDefaultAttributes( size != 1 ? new CompositeAnnotations( CommonUtils.toList( presentSets ) ) : ( Annotations ) CommonUtils.single( presentSets ) );
        Iterable originalArguments = ( Iterable ) type.getArguments();
        Iterator newIterator = newArguments.iterator();
        Iterator originalIterator = originalArguments.iterator();
        ArrayList mergedArguments = new ArrayList<>( Math.min( CollectionsKt.collectionSizeOrDefault( newArguments, 10 ), CollectionsKt.collectionSizeOrDefault( originalArguments, 10 ) ) );

        // Merges by position: an enhanced argument replaces the original, and a null entry keeps
        // the original.
        while ( newIterator.hasNext() && originalIterator.hasNext() )
        {
            Object next = newIterator.next();
            TypeProjection original = ( TypeProjection ) originalIterator.next();
            TypeProjection replacement = ( TypeProjection ) next;
            if ( replacement != null )
            {
                original = replacement;
            }

            mergedArguments.add( original );
        }

        // Nullability falls back to the original type's marked-nullable flag when no qualifier
        // decided it.
        SimpleType enhancedType = KotlinTypeFactory.simpleType( attributes, typeConstructor, mergedArguments, enhancedNullability != null ? enhancedNullability.booleanValue() : type.isMarkedNullable(), null );
        // The definitely-not-null wrapper is applied after nullability has been settled.
        if ( qualifiers.getDefinitelyNotNull() )
        {
            enhancedType = new NotNullTypeParameterImpl( enhancedType );
        }

        // forWarning is true only when nullability came from a qualifier flagged for warnings.
        // enhanceFlexibleType then attaches the enhancement to the original type instead of
        // replacing it.
        return new EnhancementResult( enhancedType, coveredArgumentsCount, enhancedNullability != null && qualifiers.isNullabilityQualifierForWarning() );
    }

    /**
     * Ignores kind and passes the bundle to the target AnalyticsConnector under a fixed origin and
     * event name.
     */
    @Override
    public final void logAnalyticsEvent( Bundle bundle )
    {
        ( ( AnalyticsConnector ) this.target ).logEvent( "clx", "_ae", bundle );
    }

    /**
     * Error types are skipped but still consume one position. Flexible types enhance both bounds
     * from the same index, and simple types go through flow 3.
     */
    public final TypeResult enhanceFlexibleType( UnwrappedType type, Function1 qualifiersByIndex, int index, boolean honorTypeQualifiers )
    {
        if ( KotlinTypeKt.isError( type ) )
        {
            return new TypeResult( null, 1 );
        }

        TypeResult result;
        if ( type instanceof FlexibleType )
        {
            // A raw type's flag is passed as forceEnable, so its bounds' arguments stay unenhanced
            // when qualifiers are honoured.
            boolean isRaw = type instanceof RawType;
            FlexibleType flexible = ( FlexibleType ) type;
            EnhancementResult lowerResult = this.enhanceType( flexible.getLowerBound(), qualifiersByIndex, index, 1, isRaw, honorTypeQualifiers );
            EnhancementResult upperResult = this.enhanceType( flexible.getUpperBound(), qualifiersByIndex, index, 2, isRaw, honorTypeQualifiers );
            SimpleType lower = ( SimpleType ) lowerResult.type;
            SimpleType upper = ( SimpleType ) upperResult.type;

            UnwrappedType enhanced = null;
            // When neither bound changed, enhanced stays null and the caller keeps the original
            // type.
            if ( lower != null || upper != null )
            {
                // Without warnings, the enhanced bounds replace the originals directly, an
                // unchanged bound is kept as it was, and a raw type stays raw.
                if ( !lowerResult.forWarning && !upperResult.forWarning )
                {
                    SimpleType newLower = lower != null ? lower : flexible.getLowerBound();
                    SimpleType newUpper = upper != null ? upper : flexible.getUpperBound();
                    if ( isRaw )
                    {
                        enhanced = new RawTypeImpl( newLower, newUpper );
                    }
                    else
                    {
                        enhanced = KotlinTypeFactory.flexibleType( newLower, newUpper );
                    }
                }
                else
                {
                    // In warning mode the original type is kept and the enhancement is attached to
                    // it. When the upper bound changed, both bounds are used, with the upper
                    // standing in for a missing lower; otherwise the lower bound is used alone.
                    KotlinType combined;
                    if ( upper != null )
                    {
                        combined = KotlinTypeFactory.flexibleType( lower != null ? lower : upper, upper );
                    }
                    else
                    {
                        Preconditions.checkNotNull( lower );
                        combined = lower;
                    }

                    enhanced = TypeWithEnhancementKt.wrapEnhancement( type, combined );
                }
            }

            // Both bounds are walked from the same index, and the lower bound's count is reported
            // as this type's subtree size.
            result = new TypeResult( enhanced, lowerResult.subtreeSize );
        }
        else
        {
            if ( !( type instanceof SimpleType ) )
            {
                // Any unwrapped type that is neither flexible nor simple is rejected here.
                throw new NoWhenBranchMatchedException();
            }

            EnhancementResult enhancementFinal = this.enhanceType( ( SimpleType ) type, qualifiersByIndex, index, 3, false, honorTypeQualifiers );
            UnwrappedType enhanced;
            // A warning-flagged result is attached to the original type rather than replacing it.
            if ( enhancementFinal.forWarning )
            {
                enhanced = TypeWithEnhancementKt.wrapEnhancement( type, enhancementFinal.type );
            }
            else
            {
                enhanced = enhancementFinal.type;
            }

            result = new TypeResult( enhanced, enhancementFinal.subtreeSize );
        }

        return result;
    }

    /**
     * Sets the view to GONE (8) only while it still has a parent, then calls the target
     * VisibilityCallback with 0 whether or not the view was hidden.
     */
    public final void onDismiss( View view )
    {
        if ( view.getParent() != null )
        {
            view.setVisibility( 8 );
        }

        VisibilityCallback callback = ( VisibilityCallback ) this.target;
        callback.onVisibilityChanged( 0 );
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets( View view, WindowInsetsCompat windowInsetsCompat )
    {
        // Each child of the target ViewGroup receives its own WindowInsetsCompat instance instead
        // of a shared one. The child count is read again on each pass, and the original insets are
        // returned unconsumed.
        for ( int i = 0; i < ( ( ViewGroup ) this.target ).getChildCount(); ++i )
        {
            ViewCompat.dispatchApplyWindowInsets( ( ( ViewGroup ) this.target ).getChildAt( i ),
                    new WindowInsetsCompat( windowInsetsCompat ) );
        }

        return windowInsetsCompat;
    }

    /**
     * Returns null when the identifier does not pass Durations.isSuccess. Otherwise it returns an
     * AudienceResult whose message is set only for an audience match of type in_app_message. A
     * missing audience_match counts as false, and JsonException from parsing propagates to the
     * caller.
     */
    public final Object parseInAppMessage( int identifier, String jsonString, Map metadata ) throws JsonException
    {
        InAppMessage message = null;
        Object result = null;
        if ( Durations.isSuccess( identifier ) )
        {
            JsonMap json = JsonValue.parseString( jsonString ).optMap();
            boolean audienceMatch = json.opt( "audience_match" ).getBoolean( false );
            if ( audienceMatch && json.opt( "type" ).optString().equals( "in_app_message" ) )
            {
                message = InAppMessage.fromJson( json.opt( "message" ), "remote-data" );
            }

            result = new AudienceResult( audienceMatch, message );
        }

        return result;
    }

    @Override
    public final boolean test( Object scheduleData )
    {
        // Matches when the state's action id equals the target UpdateAction's id; Objects.equals
        // also treats two null ids as a match.
        State state = ( State ) scheduleData;
        Preconditions.checkParameterNotNull( state, "it" );
        UUID uuid = ( ( UpdateAction ) this.target ).actionId;
        return Objects.equals( state.actionId, uuid );
    }

    @Override
    public final void onResult( Object result )
    {
        // The result must be a Boolean, or the cast throws ClassCastException; a null result is
        // logged as null.
        Logging.logger.debug( "Finished processing notification intent with result %s.", ( Boolean ) result );
    }

    /**
     * Ignores kind and passes the flag straight to the target, keeping no enabled state here.
     */
    @Override
    public final void setEnabled( boolean enabled )
    {
        ( ( com.urbanairship.android.layout.view.f_2 ) this.target ).setEnabled( enabled );
    }

    @Override
    public final String toString()
    {
        // Only kind 7 prints the wrapped field, and every other kind uses Object's default. A kind
        // 7 given through the two-argument constructor must also carry a Field, or the cast fails.
        if ( this.kind != 7 )
        {
            return super.toString();
        }
        else
        {
            return ( ( Field ) this.target ).toString();
        }
    }

}
