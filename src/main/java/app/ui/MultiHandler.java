package app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsConnector;
import analytics.AnalyticsConnectorImpl;

import annotations.AnnotationList;
import annotations.AnnotationSet;

import app.di.Preconditions;
import app.events.CarrierInfo;
import app.events.EventContext;
import app.events.Session;
import app.events.State;
import app.fonts.DispatchLambda;
import app.handler.InsetsListener;
import app.handler.ViewInsets;
import app.handler.ViewLayout;
import app.handler.WindowInsetsCompat;
import app.info.Identifier2;
import app.info.InfoInternal;
import app.info.MultiIdentifierBuilder;
import app.info.Screen;
import app.listeners.VisibilityCallback;
import app.util.CollectionSizes;
import app.util.CommonUtils;

import arch.Transform;

import batch.BatchFunction;
import batch.BatchResult;
import batch.BatchWriter;

import bindings.ViewBindings;

import bounds.TypeBounds;
import bounds.TypeChecker;

import builtins.CollectionMappings;

import collections.ArrayUtils;

import com.bumptech.glide.i_2;
import com.google.android.gms.internal.ads.vk0;
import com.google.android.gms.internal.cast.i0_2;
import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.material.internal.m_2;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import connectivity.ConnectionType;

import core.Logger;
import core.ResultCallback;

import crash.AnalyticsEventReceiver;

import data.ValueMap;

import de.daltalix.lib.iomb.measurements.common.ClientInfoLegacyMapping;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder$Info;
import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder$InternalMapper;
import de.calteto.android.player.playback.ExoPlayerWrapper;

import descriptors.BrowseNodeFetcher;
import descriptors.Classifier;
import descriptors.TypeParameter;

import descriptorutils.Modules;

import filters.Matcher;
import filters.Transformer;

import insets.RelativePadding;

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

import json.JsonConverter;

import kotlin.NoWhenBranchMatchedException;

import mapping.Mapper;

import names.ClassName;
import names.QualifiedName;

import observers.Observer;

import parsing.ListParser;

import push.callbacks.Entry;

import qualifiers.DefinitelyNotNullType;
import qualifiers.LayerOwner;
import qualifiers.Mutability;
import qualifiers.Nullability;
import qualifiers.TypeQualifiers;

import rawtypes.RawFlexibleType;

import remote.AudienceResult;

import resolve.DescriptorUtils;

import results.EnhancementResult;

import sorting.Comparators;

import timing.Durations;

import tuples.Pair;

import typeface.TypefaceListener;

import types.ArgumentProjection;
import types.BaseType;
import types.ClassType;
import types.FlexibleType;
import types.ProjectionKind;
import types.Projections;
import types.RawType;
import types.ResolvedType;
import types.TypeArgument;
import types.TypeAttributes;
import types.TypeConstructor;

import typeutils.BundleFactory;

import views.EnableableView;

/**
 * One object stands in for many callback interfaces. Which method is meaningful depends on kind
 * and on the runtime type of target. Each method casts target to the type it needs, so calling a
 * method that does not match how the instance was built fails with ClassCastException.
 */
public final class MultiHandler implements m_2, AnalyticsEventReceiver, TypefaceListener, Mapper, EnableableView, Transform, InsetsListener, ResultCallback, BatchFunction, Matcher, Transformer
{

    //--- MEMBER =================================================================================================================

    // Selects which of the merged behaviours this instance performs.
    public int kind;
    /**
     * Its type must match whatever the invoked method casts it to. The no-argument constructor
     * leaves it null.
     */
    public Object target;

    //--- CONSTRUCTOR ============================================================================================================

    /**
     * Initialize {@link MultiHandler} with an instance of {@link ExoPlayerWrapper}
     */
    public MultiHandler( final ExoPlayerWrapper target )
    {
        this.kind = 21;
        this.target = target;
    }

    /**
     * The argument is ignored; the target is always the shared cast instance.
     */
    public MultiHandler( final Object unused )
    {
        k0_2 instance = k0_2.O;
        this.kind = 23;
        this.target = instance;
    }

    public MultiHandler( final Object target, final int kind )
    {
        this.kind = kind;
        this.target = target;
    }

    public MultiHandler( final Observer observer )
    {
        this.kind = 20;
        // Held weakly so this handler does not keep the observer alive; the referent may already
        // be cleared when read.
        this.target = new WeakReference<>( observer );
    }

    /**
     * Initialize {@link MultiHandler} with an instance of Field
     */
    public MultiHandler( final Field target )
    {
        this.kind = 7;
        // Fails fast on a null field, because toString for kind 7 dereferences it.
        Objects.requireNonNull( target );
        this.target = target;
    }

    public MultiHandler( final TypeChecker target )
    {
        this.kind = 22;
        this.target = target;
    }

    public MultiHandler( final int unused )
    {
        // Delegates so that kind becomes 6 and target stays null.
        this();
    }

    public MultiHandler()
    {
        this.kind = 6;
    }

    //--- FUNCTIONALITY ==========================================================================================================

    @Override
    public final void onTypefaceApplied( Typeface typeface )
    {
        com.google.android.material.internal.b_2 textHelper = ( com.google.android.material.internal.b_2 ) this.target;
        if ( textHelper.o( typeface ) )
        {
            textHelper.i( false );
        }
    }

    @Override
    public final Object apply( Object obj )
    {
        // Only kinds 12, 15, 16 and 17 have their own branches. Every other kind, including
        // unexpected ones, treats obj as an Item and target as an EventContext.
        switch ( this.kind )
        {
            case 12:
                return ListParser.parse( ( List ) obj );
            case 15:
            {
                BatchWriter writer = ( BatchWriter ) obj;
                // Writes every element of target in iteration order. An empty collection still
                // reaches finish.
                Iterator iterator = ( ( Collection ) this.target ).iterator();

                Object item;
                while ( iterator.hasNext() )
                {
                    item = iterator.next();
                    writer.add( item );
                }

                writer.finish();
                return new BatchResult();
            }
            case 16:
            {
                // Sorts a copy, so the caller's collection is not reordered. Every element must be
                // an Entry, or the cast below fails.
                ArrayList sorted = new ArrayList( ( Collection ) obj );
                Collections.sort( sorted, Comparators.DEFAULT_ORDER );
                i_2 builder = ValueMap.newListBuilder();
                Iterator iterator = sorted.iterator();

                while ( iterator.hasNext() )
                {
                    Entry entry = ( Entry ) iterator.next();
                    builder.g( entry.value );
                }

                return builder.a();
            }
            case 17:
            {
                Pair deps = ( Pair ) obj;
                // A null pair fails here, before either component is read.
                Preconditions.checkParameterNotNull( deps, "<name for destructuring parameter 0>" );
                InfoInternal clientInfo = ( InfoInternal ) deps.first;
                LibraryInfoBuilder$Info libraryInfo = ( LibraryInfoBuilder$Info ) deps.second;
                Preconditions.checkExpressionNotNull( libraryInfo, "libraryInfo" );
                Preconditions.checkExpressionNotNull( clientInfo, "clientInfo" );
                Screen screen = clientInfo.screen;
                Preconditions.checkParameterNotNull( screen, "<this>" );
                ClientInfoLegacyMapping.Screen legacyScreen = new ClientInfoLegacyMapping.Screen( screen.resolution, screen.width, screen.height );
                Locale locale = clientInfo.locale;
                String language = locale.getLanguage();
                Preconditions.checkExpressionNotNull( language, "this.locale.language" );
                String country = locale.getCountry();
                Preconditions.checkExpressionNotNull( country, "this.locale.country" );
                // Only the first carrier is reported. No carrier, or a carrier without a name,
                // becomes an empty string.
                CarrierInfo carrierInfo = ( ( CarrierInfo ) CommonUtils.firstOrNull( clientInfo.network.carriers ) );
                String carrier;
                if ( carrierInfo == null || ( carrier = carrierInfo.name ) == null )
                {
                    carrier = "";
                }

                ConnectionType connectionType = clientInfo.connectionType;
                // NONE and UNKNOWN are sent as null rather than as a code; any other connection
                // type contributes its code.
                Integer mobileConnectionType = ( Preconditions.areEqual( connectionType, ConnectionType.NONE ) || Preconditions.areEqual( connectionType, ConnectionType.UNKNOWN ) ) ? null : Integer.valueOf( connectionType.code );
                String operatingSystem = clientInfo.operatingSystem;
                String osVersion = clientInfo.osVersion;
                String id = clientInfo.id;
                String product = clientInfo.product;
                // The first argument is always null here.
                ClientInfoLegacyMapping clientInfoLegacyMapping = new ClientInfoLegacyMapping( null, legacyScreen, language, country, carrier, mobileConnectionType, operatingSystem, osVersion, id, product );
                MultiIdentifierBuilder$InternalMapper identifierData = new MultiIdentifierBuilder$InternalMapper( libraryInfo, clientInfoLegacyMapping );
                // Library and client info are serialized together into one JSON string, which
                // becomes the identifier.
                String json = ( ( JsonConverter ) ( ( MultiIdentifierBuilder ) this.target ).jsonAdapter.getValue() ).toJson( identifierData );
                Preconditions.checkExpressionNotNull( json, "jsonAdapter.toJson(identifierData)" );
                return new Identifier2( json );
            }
            default:
            {
                Item item = ( Item ) obj;
                Preconditions.checkParameterNotNull( item, "it" );
                return new Pair( item, ( EventContext ) this.target );
            }
        }
    }

    @Override
    public final WindowInsetsCompat applyPaddingInsets( View view, WindowInsetsCompat windowInsetsCompat, RelativePadding initialPadding )
    {
        // Adds the insets onto the padding object it is given, so the caller must pass the view's
        // original padding each time. Top padding is left unchanged.
        initialPadding.bottom += windowInsetsCompat.getBottomInset();
        WeakHashMap viewMap = ViewInsets.viewMap;
        // In RTL (layout direction 1) the right inset goes to start and the left inset to end, so
        // padding stays on the physical edges. For example, with left 10 and right 30 in RTL,
        // start grows by 30 and end by 10.
        boolean isRtl = ( ViewLayout.getLayoutDirection( view ) == 1 );
        int insetLeft = windowInsetsCompat.getLeftInset();
        int insetRight = windowInsetsCompat.getRightInset();
        initialPadding.start += isRtl ? insetRight : insetLeft;
        initialPadding.end += isRtl ? insetLeft : insetRight;
        ViewLayout.setPaddingRelative( view, initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom );
        return windowInsetsCompat;
    }

    /**
     * Enhances a non-flexible type (enhanceFlow 3) or one bound of a flexible type (1 = lower, 2 = upper) and its arguments.
     */
    public final EnhancementResult enhanceType( ClassType type, DispatchLambda qualifiersByIndex, int index, int enhanceFlow, boolean forceEnable, boolean honorTypeQualifiers )
    {
        SessionUtils.checkArgumentNotNull( enhanceFlow, "<this>" );
        boolean isFlexibleBound = enhanceFlow != 3;
        // False only when both honorTypeQualifiers and forceEnable are set; then every argument
        // takes the first branch in the loop below.
        boolean honorFlexibility = !( honorTypeQualifiers && forceEnable );
        // A plain type without arguments has nothing to enhance and returns early.
        if ( !isFlexibleBound && type.getArguments().isEmpty() )
        {
            return new EnhancementResult( null, 1, false );
        }

        Classifier thisClassifier = type.getConstructor().getClassifier();
        // A type without a classifier also returns early, unenhanced.
        if ( thisClassifier == null )
        {
            return new EnhancementResult( null, 1, false );
        }

        TypeQualifiers qualifiers = ( TypeQualifiers ) qualifiersByIndex.invoke( Integer.valueOf( index ) );
        AnnotationList nullableAnnotation = LayerOwner.nullabilityAnnotations;
        SessionUtils.checkArgumentNotNull( enhanceFlow, "<this>" );
        Classifier superClassifier;
        label195:
        {
            // Mutability is swapped only for flexible bounds. A READ_ONLY lower bound maps to its
            // mutable counterpart, and a MUTABLE upper bound is mapped only when it appears in
            // mutableToReadOnly.
            if ( enhanceFlow != 3 && thisClassifier instanceof BrowseNodeFetcher )
            {
                if ( qualifiers.mutability == Mutability.READ_ONLY && enhanceFlow == 1 )
                {
                    BrowseNodeFetcher readOnly = ( BrowseNodeFetcher ) thisClassifier;
                    String prefix = CollectionMappings.prefix;
                    QualifiedName name = DescriptorUtils.fqNameOf( readOnly );
                    HashMap readOnlyToMutable = CollectionMappings.readOnlyToMutable;
                    if ( readOnlyToMutable.containsKey( name ) )
                    {
                        ClassName mutable = ( ClassName ) readOnlyToMutable.get( DescriptorUtils.fqNameOf( readOnly ) );
                        // The key is known to be present, so this throws only if the map stores
                        // null for it.
                        if ( mutable == null )
                        {
                            throw new IllegalArgumentException( "Given class " + readOnly + " is not a mutable collection" );
                        }

                        superClassifier = Modules.moduleOf( readOnly ).findClass( mutable );
                        break label195;
                    }
                }

                if ( qualifiers.mutability == Mutability.MUTABLE && enhanceFlow == 2 )
                {
                    BrowseNodeFetcher mutable = ( BrowseNodeFetcher ) thisClassifier;
                    String prefix = CollectionMappings.prefix;
                    QualifiedName name = DescriptorUtils.fqNameOf( mutable );
                    if ( CollectionMappings.mutableToReadOnly.containsKey( name ) )
                    {
                        superClassifier = i0_2.A0( mutable );
                        break label195;
                    }
                }
            }

            // Reached whenever no swap applies, which includes every non-flexible type.
            superClassifier = null;
        }

        SessionUtils.checkArgumentNotNull( enhanceFlow, "<this>" );
        Boolean enhancedNullability;
        // Nullability is enhanced only for flexible bounds; a plain type keeps its own marked
        // nullability.
        if ( enhanceFlow != 3 )
        {
            Nullability nullability = qualifiers.nullability;
            int position;
            if ( nullability == null )
            {
                position = -1;
            }
            else
            {
                position = ql.q_2.$SwitchMap$ql$f_2[ nullability.ordinal() ];
            }

            // Position 1 forces nullable and position 2 forces not-null. Any other position,
            // including the one for a null qualifier, leaves nullability unset.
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
        // Falls back to the original constructor when no classifier was swapped in.
        if ( superClassifier == null || ( typeConstructor = superClassifier.getTypeConstructor() ) == null )
        {
            typeConstructor = type.getConstructor();
        }

        Preconditions.checkExpressionNotNull( typeConstructor, "enhancedClassifier?.typeConstructor ?: constructor" );
        // Argument qualifiers start just after this type's own index, and baseIndex grows as each
        // argument is consumed.
        int baseIndex = index + 1;
        Iterable arguments = ( Iterable ) type.getArguments();
        List parameters = typeConstructor.getParameters();
        Preconditions.checkExpressionNotNull( parameters, "typeConstructor.parameters" );
        Iterable parameterList = ( Iterable ) parameters;
        Iterator argumentIterator = arguments.iterator();
        Iterator parameterIterator = parameterList.iterator();
        ArrayList newArguments = new ArrayList<>( Math.min( CollectionSizes.sizeOrDefault( arguments, 10 ), CollectionSizes.sizeOrDefault( parameterList, 10 ) ) );

        // Arguments are paired with parameters, so iteration stops at the shorter of the two
        // lists.
        while ( argumentIterator.hasNext() && parameterIterator.hasNext() )
        {
            Object next = argumentIterator.next();
            TypeParameter param = ( TypeParameter ) parameterIterator.next();
            TypeArgument arg = ( TypeArgument ) next;
            vk0 typeResult;
            if ( !honorFlexibility )
            {
                typeResult = new vk0( null, 0, 23 );
            }
            else if ( !arg.isStarProjection() )
            {
                typeResult = this.enhanceFlexibleType( arg.getType().unwrap(), qualifiersByIndex, baseIndex, honorTypeQualifiers );
            }
            else if ( ( ( TypeQualifiers ) qualifiersByIndex.invoke( Integer.valueOf( baseIndex ) ) ).nullability == Nullability.FORCE_FLEXIBILITY )
            {
                ResolvedType unwrapped = arg.getType().unwrap();
                typeResult = new vk0( l0_2.g( TypeBounds.getLowerBound( unwrapped ).withNullability( false ), TypeBounds.getUpperBound( unwrapped ).withNullability( true ) ), 1, 23 );
            }
            else
            {
                typeResult = new vk0( null, 1, 23 );
            }

            baseIndex += typeResult.b;
            BaseType newArgument = ( BaseType ) typeResult.c;
            ArgumentProjection projection;
            // An enhanced argument keeps its original projection kind. If only the classifier
            // changed, the original argument is re-projected against the new parameter, and a star
            // projection becomes a star projection of that parameter. With no classifier change,
            // null marks the argument as unchanged.
            if ( newArgument != null )
            {
                ProjectionKind projectionKind = arg.getProjectionKind();
                Preconditions.checkExpressionNotNull( projectionKind, "arg.projectionKind" );
                projection = BundleFactory.createProjection( newArgument, projectionKind, param );
            }
            else if ( superClassifier != null && !arg.isStarProjection() )
            {
                BaseType argType = arg.getType();
                Preconditions.checkExpressionNotNull( argType, "arg.type" );
                ProjectionKind projectionKind = arg.getProjectionKind();
                Preconditions.checkExpressionNotNull( projectionKind, "arg.projectionKind" );
                projection = BundleFactory.createProjection( argType, projectionKind, param );
            }
            else
            {
                projection = superClassifier != null ? Projections.starProjection( param ) : null;
            }

            newArguments.add( projection );
        }

        // Counts this type plus everything its arguments consumed. For example, index 4 with
        // baseIndex ending at 7 covers 3 positions.
        int coveredArgumentsCount = baseIndex - index;
        // Nothing changed at this level or in any argument, so no new type is built.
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

                    if ( ( TypeArgument ) iterator.next() != null )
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

        // Holds the original annotations plus a marker set for each enhancement actually made. One
        // present set is used as is; several are combined.
        AnnotationSet[] annotationSets = new AnnotationSet[ 3 ];
        annotationSets[ 0 ] = type.getAnnotations();
        AnnotationList mutabilityAnnotation = LayerOwner.mutabilityAnnotations;
        annotationSets[ 1 ] = superClassifier == null ? null : mutabilityAnnotation;
        annotationSets[ 2 ] = enhancedNullability == null ? null : nullableAnnotation;
        ArrayList presentSets = ArrayUtils.filterNotNull( annotationSets );
        int size = presentSets.size();
        if ( size == 0 )
        {
            throw new IllegalStateException( "At least one Annotations object expected" );
        }

        TypeAttributes attributes = AlarmPermissionConstants.toAttributes( size != 1 ? new AnnotationList( CommonUtils.toList( presentSets ), 1 ) : ( AnnotationSet ) CommonUtils.single( presentSets ) );
        Iterable originalArguments = ( Iterable ) type.getArguments();
        Iterator newIterator = newArguments.iterator();
        Iterator originalIterator = originalArguments.iterator();
        ArrayList mergedArguments = new ArrayList<>( Math.min( CollectionSizes.sizeOrDefault( newArguments, 10 ), CollectionSizes.sizeOrDefault( originalArguments, 10 ) ) );

        while ( newIterator.hasNext() && originalIterator.hasNext() )
        {
            Object next = newIterator.next();
            TypeArgument original = ( TypeArgument ) originalIterator.next();
            TypeArgument replacement = ( TypeArgument ) next;
            // A null entry means the argument was unchanged, so the original is kept.
            if ( replacement != null )
            {
                original = replacement;
            }

            mergedArguments.add( original );
        }

        ClassType enhancedType = l0_2.p( attributes, typeConstructor, mergedArguments, enhancedNullability != null ? enhancedNullability.booleanValue() : type.isMarkedNullable(), null );
        // The definitely-not-null wrapper is applied after nullability has been set.
        if ( qualifiers.definitelyNotNull )
        {
            enhancedType = new DefinitelyNotNullType( enhancedType );
        }

        // forWarning is reported only when nullability was actually enhanced.
        return new EnhancementResult( enhancedType, coveredArgumentsCount, enhancedNullability != null && qualifiers.forWarning );
    }

    @Override
    public final void logAnalyticsEvent( Bundle bundle )
    {
        ( ( AnalyticsConnectorImpl ) ( AnalyticsConnector ) this.target ).logEvent( "clx", "_ae", bundle );
    }

    /**
     * Enhances lower (flow 1) and upper (flow 2) bounds of a flexible type from the same index, or
     * a class type (flow 3). Raw types pass forceEnable, so with honorTypeQualifiers set their
     * arguments are left as they are.
     */
    public final vk0 enhanceFlexibleType( ResolvedType type, DispatchLambda qualifiersByIndex, int index, boolean honorTypeQualifiers )
    {
        if ( BundleFactory.shouldSkip( type ) )
        {
            return new vk0( null, 1, 23 );
        }

        vk0 result;
        if ( type instanceof FlexibleType )
        {
            boolean isRaw = type instanceof RawType;
            FlexibleType flexible = ( FlexibleType ) type;
            EnhancementResult lowerResult = this.enhanceType( flexible.lower, qualifiersByIndex, index, 1, isRaw, honorTypeQualifiers );
            EnhancementResult upperResult = this.enhanceType( flexible.upper, qualifiersByIndex, index, 2, isRaw, honorTypeQualifiers );
            ClassType lower = ( ClassType ) lowerResult.type;
            ClassType upper = ( ClassType ) upperResult.type;

            ResolvedType enhanced = null;
            if ( lower != null || upper != null )
            {
                // Without warnings, the enhanced bounds replace the originals, and raw types stay
                // raw.
                if ( !lowerResult.forWarning && !upperResult.forWarning )
                {
                    ClassType newLower = lower != null ? lower : flexible.lower;
                    ClassType newUpper = upper != null ? upper : flexible.upper;
                    if ( isRaw )
                    {
                        enhanced = new RawFlexibleType( newLower, newUpper );
                    }
                    else
                    {
                        enhanced = l0_2.g( newLower, newUpper );
                    }
                }
                else
                {
                    ResolvedType combined;
                    if ( upper != null )
                    {
                        // When only the upper bound changed, it serves as both bounds.
                        combined = l0_2.g( lower != null ? lower : upper, upper );
                    }
                    else
                    {
                        // At least one bound changed and upper did not, so lower cannot be null
                        // here.
                        Preconditions.checkNotNull( lower );
                        combined = lower;
                    }

                    // For warning-only enhancement, the new type is attached to the original
                    // instead of replacing it.
                    enhanced = ViewBindings.inheritEnhancement( type, combined );
                }
            }

            // The lower bound's covered count is reported for the whole flexible type.
            result = new vk0( enhanced, lowerResult.subtreeSize, 23 );
        }
        else
        {
            // Only flexible and class types are expected; any other type throws.
            if ( !( type instanceof ClassType ) )
            {
                throw new NoWhenBranchMatchedException();
            }

            EnhancementResult enhancementFinal = this.enhanceType( ( ClassType ) type, qualifiersByIndex, index, 3, false, honorTypeQualifiers );
            ResolvedType enhanced;
            if ( enhancementFinal.forWarning )
            {
                enhanced = ViewBindings.inheritEnhancement( type, ( ClassType ) enhancementFinal.type );
            }
            else
            {
                enhanced = ( ClassType ) enhancementFinal.type;
            }

            result = new vk0( enhanced, enhancementFinal.subtreeSize, 23 );
        }

        return result;
    }

    public final void hideView( View view )
    {
        // Only a view that has a parent is set to GONE, but the callback is always notified with
        // 0.
        if ( view.getParent() != null )
        {
            view.setVisibility( 8 );
        }

        VisibilityCallback callback = ( VisibilityCallback ) this.target;
        callback.onVisibilityChanged( 0 );
    }

    @Override
    public final WindowInsetsCompat applyInsetsToChildren( View view, WindowInsetsCompat windowInsetsCompat )
    {
        // Each child gets a new WindowInsetsCompat built from the same insets. The insets passed
        // in are returned as they came.
        for ( int i = 0; i < ( ( com.urbanairship.iam.banner.b_2 ) this.target ).getChildCount(); ++i )
        {
            ViewInsets.dispatchApplyInsets( ( ( com.urbanairship.iam.banner.b_2 ) this.target ).getChildAt( i ),
                    new WindowInsetsCompat( windowInsetsCompat ) );
        }

        return windowInsetsCompat;
    }

    @Override
    public final Object parseInAppMessage( int identifier, String jsonString, Map metadata ) throws JsonException
    {
        InAppMessage message = null;
        Object result = null;
        // Identifiers that are not a success yield null. A missing audience_match counts as false.
        // A message is parsed only when the audience matched and the type is in_app_message;
        // otherwise the result carries a null message.
        if ( Durations.isSuccess( identifier ) )
        {
            ValueMap json = JsonValue.parseString( jsonString ).optMap();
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
    public final boolean matchesUuid( Object scheduleData )
    {
        State state = ( State ) scheduleData;
        Preconditions.checkParameterNotNull( state, "it" );
        UUID uuid = ( ( Session ) this.target ).uuid;
        return state.uuid == uuid;
    }

    @Override
    public final void onResult( Object result )
    {
        Logger.debug( "Finished processing notification intent with result %s.", ( Boolean ) result );
    }

    @Override
    public final void setEnabled( boolean enabled )
    {
        ( ( com.urbanairship.android.layout.view.f_2 ) this.target ).setEnabled( enabled );
    }

    @Override
    public final String toString()
    {
        // Only kind 7, whose target is a Field, uses the field's own text; every other kind uses
        // Object's default.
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
