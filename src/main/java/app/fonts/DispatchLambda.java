/*
 * Packs many small callbacks into one class: the integer tag picks the behavior, and the two
 * untyped slots carry whatever that behavior captured, so each call casts first and second to the
 * types its tag expects. The one-argument invoke handles most tags inline. It forwards completion
 * tags to invoke(Throwable), class-lookup tags to findClass and fragment-factory tags to
 * createFragment, and each of those switches on the same tag again. Behaviors cover future
 * completion, handler cleanup, navigation options, carousel and playback-speed updates, class and
 * qualifier resolution, fragment construction and enum descriptor building. A tag paired with slot
 * values of the wrong types fails with ClassCastException only when the callback runs.
 */
package app.fonts;

import android.os.Bundle;

import androidx.lifecycle.v0_2;

import anim.AnimFields;

import annotations.Annotation;
import annotations.TargetMapping;

import binaryclass.BinaryClassFinder;
import binaryclass.ClassCategory;
import binaryclass.ClassWrapper;
import binaryclass.DeserializationHub;

import bindings.CarouselItemBinding;

import callbacks.TaggedCallback;

import collect.Collector;

import iol.session.CollectionUtils;
import collections.Collections;
import collections.ResultList;

import com.elliecoding.carouselview.CarouselView;
import com.google.android.gms.internal.cast.j0_2;
import com.google.android.gms.internal.cast.k0_2;

import common.BaseFragment;
import app.di.Preconditions;

import ui.binding.FullscreenPlayerBinding;
import ui.binding.PackageValidator;

import consumers.Consumer;

import app.data.FetchStatus;
import app.data.Resource;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.FirebaseListSystemName;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.TeaserCarouselItem;
import de.calteto.android.domain.models.firebase.Highlight;
import de.calteto.getpodcast.R;

import descriptorimpl.ClassMember;
import descriptorimpl.DescriptorFactory;
import descriptorimpl.NamedDescriptor;
import descriptorimpl.PackageNode;

import descriptors.EmptyList;
import descriptors.Symbol;

import deserialization.ClassDataRecord;
import deserialization.DeserializationComponents;

import deserialized.LazyScope;
import deserialized.ModuleScope;

import enhancement.ResolutionContext;

import functions.Mapper;

import handlers.HandlerHolder;

import header.Kind;

import helpers.Helpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import javaapi.JavaClassLike;

import javalazy.Callback;
import javalazy.ClassScope;
import javalazy.Flag;
import javalazy.Found;
import javalazy.LazyMember;
import javalazy.NotFound;
import javalazy.PlaybackRequestLike;
import javalazy.Request;
import javalazy.Unknown;

import javaload.AnnotationResolver;
import javaload.PlaybackRequest;
import javaload.QualifierResolver;
import javaload.QualifierSet;
import javaload.ResolverRequest;
import javaload.TypeUsageFlag;

import javamodel.ClassHandle;
import javamodel.FieldData;

import jobs.Deferred;

import kotlin.NoWhenBranchMatchedException;

import lambdas.Task;

import app.dispatch.ContentBinding;

import lazyannotations.Computable;

import app.info.ViewAttributeHandler;

import logging.Logger2;
import logging.Logging;

import names.ClassId;
import names.FqName;

import navids.NavIds;

import navigation.NavController;
import navigation.NavDestination;
import navigation.NavGraph;
import navigation.NavOptionsImpl;
import navigation.NavOptionsScope;
import navigation.OptionsBuilder;

import navutil.NavOptionsCompat;

import media.IdNamePair;

import proto.Descriptor;

import qualifiers.Nullability;
import qualifiers.Qualifier;

import reflectload.ClassData;
import reflectload.ClassFinder;
import reflectload.DescriptorFinder;

import resolveutil.Registry;

import results.ResultKind;

import app.ui.fragments.FullScreenPlayerEpisodeFragment;
import app.ui.fragments.HighlightListFragment;
import screens.HighlightsCompanion;
import app.ui.fragments.HighlightsFragment;
import app.ui.fragments.ModuleFragment2;

import search.SearchFragment;
import app.search.SearchTab;

import sequences.LazySequence;
import sequences.SequenceUtils;

import serial.Element;
import serial.ElementOption;
import serial.SerialBuilder;
import serial.SerialKinds;

import serialinternal.EnumDescriptor;

import settings.ProviderHolder;

import sources.SourceFactory;

import ui.state.LoadingState;

import storage.LazyValue;
import storage.LazyValues;
import storage.LockedScope;
import storage.Scope;

import synthetic.Generator;
import synthetic.Impl;

import teaser.BaseTeaserFragment;
import app.teaser.carousel.PodcastsCompanion;
import app.teaser.carousel.TeaserCarouselFragment;

import types.ClassRef;
import types.FlexibleNode;
import types.TypeArgument;
import types.TypeNode;
import types.TypeRef;

import typesystem.Entry;
import typesystem.Resolver;

import typeutil.TargetNames;
import typeutil.TypeChecks;

import units.Unit;

import util.ViewBindings;

import versions.MetadataVersion;

public final class DispatchLambda extends Task implements Mapper {
    /**
     * Selects the branch in every switch of this class; invoke, findClass and createFragment each
     * fall to their default branch for any tag they do not list, so the same tag means different
     * defaults in each method.
     */
    public final int tag;

    /**
     * Captured values whose types depend on the tag; for example tag 6 expects a MediaIdentifier
     * here and the player fragment in second, while tag 16 expects a handler holder here and a
     * Runnable in second.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the tag and both captured values unchecked, so a mismatch between tag and value types
     * surfaces only as a ClassCastException when the callback runs.
     */
    public DispatchLambda(int tag, Object first, Object second) {
        super(1);
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * Completion-style handler: tag 4 settles a future holder from a finished job, tag 16 cancels
     * a posted Runnable, and any other tag passes second to the Consumer in first and ignores the
     * throwable.
     */
    public final void invoke(Throwable throwable) {
        int tag = this.tag;
        Object second = this.second;
        Object first = this.first;
        switch (tag) {
            case 4:
                // A non-null throwable means the job failed or was cancelled; null means it
                // finished normally and its value can be read from second.
                if (throwable != null) {
                    // Cancellation is forwarded as cancel(true), which may interrupt a running
                    // delegate; any other failure is forwarded as the future's exception.
                    if (throwable instanceof CancellationException) {
                        futures.Holder holder = (futures.Holder) first;
                        // Marked completed before the future is touched, so the holder counts as
                        // done even if the delegate refuses the cancel.
                        holder.completed = true;
                        futures.Task task = holder.future;
                        // With no future, or when the delegate rejects the cancel, the holder
                        // keeps its key, future and cancellation references and nothing else
                        // happens.
                        if (task == null || !task.delegate.cancel(true)) {
                            return;
                        }
                        // Only after a successful cancel are the three references cleared.
                        holder.key = null;
                        holder.future = null;
                        holder.cancellation = null;
                        return;
                    }
                    futures.Holder failedHolder = (futures.Holder) first;
                    failedHolder.completed = true;
                    futures.Task failedTask = failedHolder.future;
                    // Same rule as for cancellation: references are cleared only when the delegate
                    // accepts setException.
                    if (failedTask == null || !failedTask.delegate.setException(throwable)) {
                        return;
                    }
                    failedHolder.key = null;
                    failedHolder.future = null;
                    failedHolder.cancellation = null;
                    return;
                }
                ((futures.Holder) first).complete(((Deferred) second).completedValue());
                return;
            case 16:
                ((HandlerHolder) first).handler.removeCallbacks((Runnable) second);
                return;
            default:
                ((Consumer) first).accept(second);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int tag = this.tag;
        Object second = this.second;
        Object first = this.first;
        Unit unit = Unit.INSTANCE;
        switch (tag) {
            case 2:
                ((v0_2) first).setValue(((Mapper) second).invoke(obj));
                return unit;
            case 3: {
                // Tag 3 fills navigation options: obj is the options scope, first the target
                // destination and second the NavController.
                NavOptionsScope scope = (NavOptionsScope) obj;
                Preconditions.checkNotNullParameter(scope, "$this$navOptions");
                NavOptionsCompat noAnimation = NavOptionsCompat.noAnimation;
                // The no-animation preset fills a fresh options object, and only its enter and
                // exit animations are copied; the pop animations are set to -1 explicitly.
                NavOptionsImpl options = new NavOptionsImpl();
                noAnimation.invoke(options);
                int enterAnim = options.enterAnim;
                AnimFields anim = scope.anim;
                anim.enter = enterAnim;
                anim.exit = options.exitAnim;
                anim.popEnter = -1;
                anim.popExit = -1;
                NavDestination destination = (NavDestination) first;
                // Pops up only when no parent of the graph is the parent of the current destination
                boolean popUp = false;
                // For a destination that is not a graph, popUp stays false and no pop-up-to target
                // is set.
                if (destination instanceof NavGraph) {
                    NavDestination.Companion.getClass();
                    Preconditions.checkNotNullParameter(destination, "<this>");
                    // Builds a sequence of destinations from the graph using the
                    // parent-of-destination step; each entry is compared with the parent of the
                    // controller's current destination.
                    LazySequence parents = SequenceUtils.generate(destination, NavOptionsCompat.parentOfDestination);
                    NavController controller = (NavController) second;
                    popUp = true;
                    Iterator iterator = parents.iterator();
                    while (iterator.hasNext()) {
                        NavDestination parent = (NavDestination) iterator.next();
                        // The current destination is read again for every entry; when it is null,
                        // each entry is compared against null.
                        NavDestination current = controller.currentDestination();
                        if (Preconditions.areEqual(parent, current != null ? current.getParent() : null)) {
                            popUp = false;
                            break;
                        }
                    }
                }
                if (popUp) {
                    int rootId = NavGraph.ROOT_ID;
                    // Pops up to the id resolved from the controller's graph, and takes the
                    // inclusive flag from the popUpToInclusive preset applied to a fresh builder.
                    int id = NavIds.resolve(((NavController) second).graph()).getId();
                    NavOptionsCompat popUpToInclusive = NavOptionsCompat.popUpToInclusive;
                    scope.popUpToId = id;
                    OptionsBuilder builder = new OptionsBuilder();
                    popUpToInclusive.invoke(builder);
                    scope.popUpInclusive = builder.inclusive;
                }
                return unit;
            }
            // Tags 4, 16 and 17 reuse the throwable handler and treat obj as the throwable, or
            // null.
            case 4:
                invoke((Throwable) obj);
                return unit;
            // Tags 5 and 8 both build a fragment from the bundle; createFragment tells them apart
            // by tag.
            case 5:
                return createFragment((Bundle) obj);
            case 6: {
                // Tag 6 reacts to a playback speed update; first is the media identifier the
                // observer was registered for, and second is the player fragment.
                Float speed = (Float) obj;
                Logger2 logger = Logging.LOGGER;
                logger.tag("FullScreenPlayerFragmentEpisode");
                Object[] args = {speed, (MediaIdentifier) first};
                logger.debug("observe getPlaySpeedUpdates: [%s] for [%s]", args);
                // A null speed is logged and otherwise ignored.
                if (speed != null) {
                    FullScreenPlayerEpisodeFragment fragment = (FullScreenPlayerEpisodeFragment) second;
                    // Applies the speed only when it differs from the fragment's current speed and
                    // the fragment still shows the same media. Example: at 1.0, an update of 1.5
                    // for the shown identifier is applied, while 1.5 for another identifier is
                    // skipped.
                    if (Float.compare(fragment.playbackSpeed, speed.floatValue()) != 0 && Preconditions.areEqual((MediaIdentifier) first, fragment.currentIdentifier())) {
                        fragment.applyPlaybackSpeed(speed);
                    }
                }
                return unit;
            }
            case 7: {
                // Tag 7 receives the playables fetched for the teaser items in second; first is
                // the carousel fragment.
                Resource resource = (Resource) obj;
                Preconditions.checkNotNullParameter(resource, "resource");
                Logging.LOGGER.trace("observe getFullPlayablesByIds -> resource = [%s]", resource);
                // Only a success with non-empty data builds the carousel; every other result falls
                // through to the not-found check below.
                if (Preconditions.isSuccess(resource)) {
                    Object resourceData = resource.data;
                    if (!Helpers.isNullOrEmpty((Collection) resourceData)) {
                        BaseTeaserFragment fragment = (TeaserCarouselFragment) first;
                        List items = (List) second;
                        Preconditions.checkNotNull(resourceData);
                        List playables = (List) resourceData;
                        PodcastsCompanion companion = TeaserCarouselFragment.INSTANCE;
                        fragment.getClass();
                        HashMap hashMap = new HashMap<>();
                        ArrayList carouselItems = new ArrayList<>();
                        // Maps each playable's identifier slug to its icon URL; if two playables
                        // share a slug, the later one's icon wins.
                        for (Playable playable : (List<Playable>) playables) {
                            Preconditions.checkNotNull(playable);
                            hashMap.put(playable.getIdentifier().getIdentifierSlug(), playable.getIconUrl());
                        }
                        // Follows the order and count of the teaser items, not of the playables;
                        // an item whose playable id has no match is paired with a null icon.
                        for (TeaserCarouselItem teaserCarouselItem : (List<TeaserCarouselItem>) items) {
                            carouselItems.add(new IdNamePair(teaserCarouselItem, hashMap.get(teaserCarouselItem.getPlayableId())));
                        }
                        Logging.LOGGER.debug("showCarouselItems called with: newItems = [%s]", carouselItems);
                        ContentBinding binding = fragment.binding;
                        Preconditions.checkNotNull(binding);
                        CarouselView carouselView = (CarouselView) binding.carousel;
                        // Sets the item count from the paired list and installs a listener that
                        // captures the same list, so the count and the bound items come from one
                        // source.
                        carouselView.setSize(carouselItems.size());
                        carouselView.setCarouselViewListener(new ViewAttributeHandler(4, fragment, carouselItems));
                        carouselView.b();
                        // Reports the CONTENT state only after the carousel has been configured.
                        fragment.notifyState(LoadingState.CONTENT);
                        return unit;
                    }
                }
                // A failed or empty result hides the teaser only when its status is NOT_FOUND;
                // other statuses leave the view unchanged.
                FetchStatus notFound = FetchStatus.NOT_FOUND;
                if (resource.status == notFound) {
                    ((TeaserCarouselFragment) first).hideTeaser();
                }
                return unit;
            }
            case 8:
                return createFragment((Bundle) obj);
            case 9: {
                // Tag 9 looks up accessors by name: if the captured member itself has that name it
                // is the only result, otherwise the class scope in second supplies matching
                // properties followed by matching methods.
                names.Name accessorName = (names.Name) obj;
                Preconditions.checkNotNullParameter(accessorName, "accessorName");
                ClassMember member = (NamedDescriptor) first;
                Collection collection;
                if (Preconditions.areEqual(member.getName(), accessorName)) {
                    collection = (Collection) ViewBindings.singleList(member);
                } else {
                    ClassScope classScope = (ClassScope) second;
                    ArrayList methods = ClassScope.methodsNamed(classScope, accessorName);
                    collection = Collections.plus(ClassScope.propertiesNamed(classScope, accessorName), methods);
                }
                return collection;
            }
            // Tags 10 and 15 resolve a class symbol by name through findClass, which tells them
            // apart by tag.
            case 10:
                return findClass((names.Name) obj);
            case 11: {
                // Tag 11 resolves a top-level class for a lookup request inside the package of the
                // Request in first, with second supplying the class finders and deserializer. It
                // returns a deserialized descriptor, a lazily built member or null.
                PlaybackRequestLike request = (PlaybackRequestLike) obj;
                Preconditions.checkNotNullParameter(request, "request");
                Request owner = (Request) first;
                // The ClassId is built from the owner's package and the request's simple name,
                // even when the request carries a Java class.
                ClassId classId = new ClassId(owner.packageFragment.fqName, request.name);
                PackageValidator ownerComponents = owner.components;
                JavaClassLike javaClass = request.javaClass;
                Object result = null;
                ClassWrapper wrapper;
                // With a Java class available, the class is loaded by its fully qualified name
                // through the finder's class loader instead of searched by ClassId; a class that
                // cannot be loaded, or that yields no class data, gives no wrapper.
                if (javaClass != null) {
                    BinaryClassFinder binaryClassFinder = (BinaryClassFinder) ((FullscreenPlayerBinding) ((PackageValidator) second).binding).binaryClassFinder;
                    Preconditions.checkNotNullParameter(((DeserializationHub) ((FullscreenPlayerBinding) ownerComponents.binding).deserializer).components().configuration, "<this>");
                    MetadataVersion version = MetadataVersion.CURRENT;
                    DescriptorFinder descriptorFinder = (DescriptorFinder) binaryClassFinder;
                    descriptorFinder.getClass();
                    Preconditions.checkNotNullParameter(version, "jvmMetadataVersion");
                    String className = ((ClassHandle) javaClass).fqName().asString();
                    Class<?> loadedClass = ViewBindings.tryLoadClass(descriptorFinder.classLoader, className);
                    if (loadedClass != null) {
                        ClassData loadedData = j0_2.t(loadedClass);
                        wrapper = (loadedData != null ? new ClassWrapper(loadedData) : null);
                    } else {
                        wrapper = null;
                    }
                } else {
                    BinaryClassFinder binaryClassFinder = (BinaryClassFinder) ((FullscreenPlayerBinding) ((PackageValidator) second).binding).binaryClassFinder;
                    Preconditions.checkNotNullParameter(((DeserializationHub) ((FullscreenPlayerBinding) ownerComponents.binding).deserializer).components().configuration, "<this>");
                    MetadataVersion version = MetadataVersion.CURRENT;
                    // Without a Java class, the binary finder searches by ClassId for the current
                    // metadata version.
                    wrapper = ((DescriptorFinder) binaryClassFinder).findBinaryClass(classId, version);
                }
                ClassCategory binaryClass = wrapper != null ? wrapper.binaryClass : null;
                ClassId foundId = binaryClass != null ? ((ClassData) binaryClass).classId() : null;
                // Nested and local classes are not resolved here
                if (foundId == null || !foundId.isNested() && !foundId.isLocal) {
                    // Kind starts as Unknown and stays so when no binary class was found or
                    // deserialization gives no descriptor; a binary class with a nested or local
                    // id skips all of this and returns null.
                    ResultKind kind = Unknown.INSTANCE;
                    if (binaryClass != null) {
                        ClassData classData = (ClassData) binaryClass;
                        // Only binary classes whose header kind is CLASS are deserialized; any
                        // other kind becomes NotFound, which ends the lookup with null.
                        if ((Kind) classData.header.kind == Kind.CLASS) {
                            DeserializationHub deserializer = (DeserializationHub) ((FullscreenPlayerBinding) ownerComponents.binding).deserializer;
                            deserializer.getClass();
                            ClassDataRecord record = deserializer.findClassData(binaryClass);
                            Symbol descriptor;
                            // Missing class data leaves the descriptor null, so the kind stays
                            // Unknown and the source fallback below is tried.
                            if (record == null) {
                                descriptor = null;
                            } else {
                                DeserializationComponents deserializationComponents = deserializer.components();
                                ClassId dataId = classData.classId();
                                descriptor = deserializationComponents.classDeserializer.deserializeClass(dataId, record);
                            }
                            if (descriptor != null) {
                                kind = new Found(descriptor);
                            }
                        } else {
                            kind = NotFound.INSTANCE;
                        }
                    }
                    // Found returns the deserialized descriptor, NotFound returns null, Unknown
                    // falls back to the Java source lookup, and any other kind throws.
                    if (kind instanceof Found) {
                        result = ((Found) kind).descriptor;
                    } else if (!(kind instanceof NotFound)) {
                        if (!(kind instanceof Unknown)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The class finder is queried only when the request carried no Java class.
                        if (javaClass == null) {
                            javaClass = ((ClassFinder) ((FullscreenPlayerBinding) ((PackageValidator) second).binding).classFinder).find(new ResolverRequest(classId, null, 4));
                        }
                        FqName fqName = javaClass != null ? ((ClassHandle) javaClass).fqName() : null;
                        // The class is accepted only if it sits directly in the owner's package:
                        // root names are rejected and the parent name must equal the package name.
                        // Example: a.b.C is accepted for package a.b but not for package a.
                        if (fqName != null && !fqName.isRoot()) {
                            FqName parentName = fqName.parent();
                            PackageNode packageFragment = owner.packageFragment;
                            if (Preconditions.areEqual(parentName, packageFragment.fqName)) {
                                PackageValidator validator = (PackageValidator) second;
                                LazyMember lazyMember = new LazyMember(validator, packageFragment, javaClass, null);
                                ((j0_2) (PlaybackRequest) ((FullscreenPlayerBinding) validator.binding).request).getClass();
                                result = lazyMember;
                            }
                        }
                    }
                }
                return result;
            }
            case 12: {
                // Tag 12 picks the nullability for a type position: an entry in the holder's index
                // map wins, then the array in second, then DEFAULT.
                int intValue = ((Number) obj).intValue();
                qualifiers.Holder holder = (qualifiers.Holder) first;
                Nullability nullability;
                // A null holder, a null map or no entry for this index all fall back to the array.
                if (holder != null) {
                    Map byIndex = holder.byIndex;
                    if (byIndex != null) {
                        nullability = (Nullability) byIndex.get(intValue);
                        if (nullability != null) {
                            return nullability;
                        }
                    }
                }
                Nullability[] values = (Nullability[]) second;
                // The index must lie inside the array. Example: with two values, index 1 returns
                // the second entry, while index 2 or -1 returns DEFAULT.
                if (intValue >= 0) {
                    Preconditions.checkNotNullParameter(values, "<this>");
                    if (intValue <= values.length - 1) {
                        return values[intValue];
                    }
                }
                nullability = Nullability.DEFAULT;
                return nullability;
            }
            case 13: {
                // Tag 13 tests whether the annotation in obj counts under the resolution context
                // in first, using the type of the qualifier in second, and returns a Boolean.
                Preconditions.checkNotNullParameter(obj, "$this$extractNullability");
                ResolutionContext context = (ResolutionContext) first;
                typesystem.Name type = ((Qualifier) second).type;
                context.getClass();
                boolean matches = true;
                Annotation annotation = (Annotation) obj;
                // A Computable annotation is computed before it is tested.
                if (annotation instanceof Computable) {
                    ((Computable) annotation).compute();
                }
                boolean isFlag = annotation instanceof Flag;
                Object contextOwner = context.owner;
                if (isFlag) {
                    ((ProviderHolder) ((FullscreenPlayerBinding) ((PackageValidator) contextOwner).binding).settings).getClass();
                    // A Flag annotation matches at once when it is forced or when the context
                    // resolves type parameter bounds; otherwise it goes through the same target
                    // check as any other annotation.
                    if (((Flag) annotation).forced || (TypeUsageFlag) context.usage == TypeUsageFlag.TYPE_PARAMETER_BOUNDS) {
                        return matches;
                    }
                }
                // With no type, or with a type that fails matchesTarget, the result is false.
                if (type != null && TypeChecks.matchesTarget((TypeNode) type)) {
                    AnnotationResolver annotationResolver = context.typeQualifiers();
                    annotationResolver.getClass();
                    // Looks up the annotation's qualifier target and scans its target names for
                    // TYPE, stopping at the first match. Example: targets METHOD and TYPE give
                    // true, FIELD alone gives false, and no target at all gives false.
                    Object target = annotationResolver.findTarget(annotation, TargetNames.QUALIFIER_TARGET);
                    boolean hasTypeTarget = false;
                    if (target != null) {
                        ArrayList targetNames = annotationResolver.targetNames(target, false);
                        if (!targetNames.isEmpty()) {
                            Iterator iterator = targetNames.iterator();
                            while (iterator.hasNext()) {
                                String targetName = (String) iterator.next();
                                HashMap byName = TargetMapping.byName;
                                if (Preconditions.areEqual(targetName, "TYPE")) {
                                    hasTypeTarget = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (hasTypeTarget) {
                        ((ProviderHolder) ((FullscreenPlayerBinding) ((PackageValidator) contextOwner).binding).settings).getClass();
                    } else {
                        matches = false;
                    }
                } else {
                    matches = false;
                }
                return matches;
            }
            case 14: {
                // Tag 14 derives one qualifier for each type argument of the qualifier's type,
                // pairing each argument with its type parameter; it returns null when nothing can
                // be paired.
                Qualifier qualifier = (Qualifier) obj;
                Preconditions.checkNotNullParameter(qualifier, "it");
                ResolutionContext context = (ResolutionContext) first;
                boolean strict = context.strict;
                typesystem.Name type = qualifier.type;
                Object result = null;
                // In a strict context, a flexible type that has a raw form yields null at once.
                if (strict) {
                    TypeRef rawType;
                    if (type != null) {
                        Resolver resolver = (Resolver) second;
                        FlexibleNode flexible = resolver.flexibleOf(type);
                        rawType = flexible != null ? resolver.rawOf(flexible) : null;
                    } else {
                        rawType = null;
                    }
                    if (rawType != null) {
                        return result;
                    }
                }
                // A null type, a type without a constructor, or null parameters also yield null
                // rather than an empty list.
                if (type != null) {
                    Resolver resolver = (Resolver) second;
                    ClassRef constructor = resolver.typeConstructorOf(type);
                    if (constructor != null) {
                        List parameters = resolver.parametersOf(constructor);
                        if (parameters != null) {
                            Iterable parameterIterable = (Iterable) parameters;
                            Iterable argumentIterable = (Iterable) resolver.argumentsOf(type);
                            Iterator parameterIterator = parameterIterable.iterator();
                            Iterator argumentIterator = argumentIterable.iterator();
                            // The capacity is the smaller of the two sizes, with 10 used for a
                            // side that is not a Collection, and pairing stops at the shorter
                            // side. Example: 2 parameters and 3 arguments give 2 qualifiers.
                            int min = Math.min(CollectionUtils.collectionSizeOrDefault(parameterIterable, 10), CollectionUtils.collectionSizeOrDefault(argumentIterable, 10));
                            ArrayList argumentQualifiers = new ArrayList<>(min);
                            while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                                Object parameter = parameterIterator.next();
                                TypeArgument argument = (TypeArgument) argumentIterator.next();
                                Entry entry = (Entry) parameter;
                                boolean star = resolver.isStar(argument);
                                QualifierSet inherited = qualifier.qualifiers;
                                Qualifier argumentQualifier;
                                // A star projection has no type, so its qualifier carries only the
                                // outer qualifiers.
                                if (star) {
                                    argumentQualifier = new Qualifier(null, inherited, entry);
                                } else {
                                    TypeNode argumentType = resolver.typeOf(argument);
                                    QualifierResolver qualifierResolver = context.typeQualifiers();
                                    Preconditions.checkNotNullParameter(argumentType, "<this>");
                                    // Every other argument merges the outer qualifiers with the
                                    // argument type's own annotations.
                                    QualifierSet merged = qualifierResolver.mergeQualifiers(inherited, argumentType.annotations());
                                    argumentQualifier = new Qualifier(argumentType, merged, entry);
                                }
                                argumentQualifiers.add(argumentQualifier);
                            }
                            result = argumentQualifiers;
                        }
                    }
                }
                return result;
            }
            case 15:
                return findClass((names.Name) obj);
            case 16:
                invoke((Throwable) obj);
                return unit;
            case 17:
                invoke((Throwable) obj);
                return unit;
            default: {
                // Default branch: builds an enum serial descriptor, with first holding the enum
                // values and second the serial name.
                SerialBuilder builder = (SerialBuilder) obj;
                Preconditions.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                Enum[] values = ((EnumDescriptor) first).values;
                String serialName = (String) second;
                // Adds one element per constant in declaration order, named after the constant and
                // described by an ENTRY-kind descriptor named serial name, dot, constant. Example:
                // serial name Color and constant RED give element RED described as Color.RED.
                for (Enum value : values) {
                    Element element = com.bumptech.glide.e_2.g(serialName + '.' + value.name(), SerialKinds.ENTRY, new ElementOption[0]);
                    SerialBuilder.addElement(builder, value.name(), element);
                }
                return unit;
            }
        }
    }

    /**
     * Resolves a class-like symbol by name for tag 10 and for the default branch, which tag 15
     * reaches; it returns null when the name is unknown.
     */
    public final Symbol findClass(names.Name name) {
        Object second = this.second;
        Symbol result = null;
        Object first = this.first;
        switch (this.tag) {
            // Tag 10 takes the class scope from first and the package validator from second.
            // Nested class names are checked first, then generated names, then fields, so a name
            // in more than one set resolves by its first match.
            case 10: {
                Preconditions.checkNotNullParameter(name, "name");
                ClassScope scope = (ClassScope) first;
                boolean contains = ((Set) scope.nestedClassNames.invoke()).contains(name);
                Symbol ownerDescriptor = scope.ownerDescriptor;
                if (contains) {
                    PackageValidator validator = (PackageValidator) second;
                    ClassFinder finder = (ClassFinder) ((FullscreenPlayerBinding) validator.binding).classFinder;
                    // The owner must have a ClassId; checkNotNull fails otherwise.
                    ClassId classId = Registry.classIdOf(ownerDescriptor);
                    Preconditions.checkNotNull(classId);
                    ClassId nestedId = classId.createNested(name);
                    JavaClassLike outerClass = scope.javaClass;
                    // Finds the nested class with the outer Java class attached; no match gives
                    // null.
                    ClassHandle handle = finder.find(new ResolverRequest(nestedId, outerClass, 2));
                    if (handle != null) {
                        LazyMember lazyMember = new LazyMember(validator, ownerDescriptor, handle, null);
                        ((j0_2) (PlaybackRequest) ((FullscreenPlayerBinding) validator.binding).request).getClass();
                        result = lazyMember;
                    }
                } else if (((Set) scope.generatedClassNames.invoke()).contains(name)) {
                    PackageValidator validator = (PackageValidator) second;
                    Collector collector = new Collector();
                    ((Generator) (Impl) ((FullscreenPlayerBinding) validator.binding).generator).generate(validator, ownerDescriptor, name, collector);
                    ResultList generated = ViewBindings.collect(collector);
                    int size = generated.size();
                    // Zero generated classes give null, one gives that class, and two or more
                    // throw IllegalStateException listing them.
                    if (size != 0) {
                        if (size != 1) {
                            throw new IllegalStateException(("Multiple classes with same name are generated: " + generated).toString());
                        }
                        result = (Symbol) Collections.single(generated);
                    }
                } else {
                    // A field with this name becomes a descriptor whose value sits in a LazyValue
                    // on the validator's locked storage scope, so it is not computed here; its
                    // annotations and source element come from the field.
                    FieldData field = (FieldData) ((Map) scope.fieldsByName.invoke()).get(name);
                    if (field != null) {
                        PackageValidator validator = (PackageValidator) second;
                        Scope storageScope = validator.scope();
                        Callback callback = new Callback(scope, 2);
                        LockedScope lockedScope = (LockedScope) storageScope;
                        lockedScope.getClass();
                        LazyValue lazyValue = new LazyValue(lockedScope, callback);
                        result = DescriptorFactory.create(validator.scope(), scope.ownerDescriptor, name, lazyValue, Helpers.annotationsOf(validator, field), ((k0_2) (SourceFactory) ((FullscreenPlayerBinding) validator.binding).sourceFactory).f(field));
                    }
                }
                return result;
            }
            default: {
                // Default (tag 15): first is an item binding that maps names to descriptors and
                // second the module scope; an unknown name gives null.
                Preconditions.checkNotNullParameter(name, "name");
                CarouselItemBinding itemBinding = (CarouselItemBinding) first;
                Descriptor descriptor = (Descriptor) ((Map) itemBinding.descriptorsByName).get(name);
                if (descriptor != null) {
                    ModuleScope moduleScope = (ModuleScope) second;
                    // Builds the symbol from the module's storage manager, the binding's lazy
                    // names, a lazy scope that captures the module scope and the descriptor, and
                    // an empty list.
                    result = DescriptorFactory.create(moduleScope.context.storageManager(), moduleScope, name, (LazyValues) itemBinding.lazyNames, new LazyScope(moduleScope.context.storageManager(), new TaggedCallback(19, moduleScope, descriptor)), EmptyList.INSTANCE);
                }
                return result;
            }
        }
    }

    /**
     * Builds the fragment for tag 5 and for the default branch, which tag 8 reaches; the bundle is
     * only null-checked and never read.
     */
    public final ModuleFragment2 createFragment(Bundle bundle) {
        Object second = this.second;
        Object first = this.first;
        switch (this.tag) {
            case 5: {
                Preconditions.checkNotNullParameter(bundle, "it");
                // Tag 5 builds a highlight list shown as a carousel; first is the highlight and
                // second the hosting fragment that supplies the item limit.
                Highlight highlight = (Highlight) first;
                BaseFragment fragment = (HighlightsFragment) second;
                HighlightsCompanion companion = HighlightsFragment.INSTANCE;
                int integerResource = fragment.getIntegerResource(R.integer.highlights_list_count);
                HighlightListFragment listFragment = new HighlightListFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("BUNDLE_KEY_SYSTEM_NAME", new FirebaseListSystemName(highlight.getSystemName()));
                // The display type is passed as its ordinal, so the reader must decode it with the
                // same enum order.
                arguments.putInt("BUNDLE_KEY_DISPLAY_TYPE", DisplayType.CAROUSEL.ordinal());
                // The highlight name is stored under both the highlight-name key and the title
                // key.
                arguments.putString("BUNDLE_KEY_HIGHLIGHT_NAME", highlight.getName());
                arguments.putString("BUNDLE_KEY_TITLE", highlight.getName());
                arguments.putInt("BUNDLE_KEY_LIMIT", integerResource);
                listFragment.setArguments(arguments);
                return listFragment;
            }
            default: {
                Preconditions.checkNotNullParameter(bundle, "it");
                SearchTab searchTab = (SearchTab) first;
                List list = (List) second;
                SearchFragment searchFragment = new SearchFragment();
                Bundle arguments = new Bundle();
                // The tab is also passed by ordinal, with the same enum-order requirement.
                arguments.putInt("BUNDLE_KEY_TYPE", searchTab.ordinal());
                // A null or empty list is replaced by a new empty ArrayList; a non-empty list is
                // cast, so it must already be an ArrayList.
                arguments.putStringArrayList("BUNDLE_KEY_ITEMS", Helpers.isNullOrEmpty(list) ? new ArrayList<>() : (ArrayList) list);
                searchFragment.setArguments(arguments);
                return searchFragment;
            }
        }
    }
}
