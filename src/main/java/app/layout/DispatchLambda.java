/*
 * Packs many unrelated zero-argument computations into one Function0: the integer kind fixed at
 * construction selects the branch that invoke runs, and receiver and argument are untyped slots
 * that each branch casts to the types it needs. invoke handles most kinds inline and hands kinds
 * 2–3, 6, 10, 13–15, 18–19 and 22 to helper methods, which switch on the same kind again. Branches
 * cover reflected type arguments, JVM function lookup, lazy Java class and package descriptors,
 * ViewModel creation extras, a DataStore file and a two-item action list. Any kind not matched by
 * a case falls to the serial-descriptor default branch.
 */
package app.layout;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.emoji2.text.u_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t1_2;

import com.google.android.gms.internal.ads.qy0;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.material.datepicker.v_2;

import de.calteto.android.appbase.adapter.actions.MyPodcastsActionItem;
import de.calteto.getpodcast.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.di.Preconditions;
import app.list.ItemsAdapter;
import ui.actions.ActionItem;
import app.ui.fragments.ImageLoader;
import app.ui.fragments.PodcastMineFragment;
import app.ui.widget.DividerDecoration;
import ui.binding.FullscreenPlayerBinding;
import ui.binding.PackageValidator;

import annotations.Annotations;

import builtins.BuiltInsCustomizer;
import builtins.ClassDescriptorFactory;
import builtins.GeneratedScope;
import builtins.JvmBuiltIns;

import collections.CollectionOps;
import collections.EmptyList;
import collections.EmptySet;
import collections.Iterables;

import contexts.DeserializationContext;

import datastore.DataStoreSpec;

import descriptorimpl.ClassDescriptorImpl;
import descriptorimpl.ModuleDescriptorImpl;

import descriptors.Annotated;
import descriptors.ClassDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.Modality;
import descriptors.ModuleDescriptor;
import descriptors.PartProvider;

import deserialization.DeserializationComponents;
import deserialization.ErrorReporter;
import deserialization.MemberDeserializer;

import deserialized.DeserializedClass;

import evaluation.InitializerEvaluator;

import finders.ClassFinder;

import kotlin.jvm.functions.Function0;

import javaelements.IndexedLambda;
import javaelements.JavaPackageModel;

import javamodel.JavaAnnotationDescriptor;
import javamodel.ResolverCache;
import javamodel.SignaturePropagator;

import jvmbuiltins.BuiltIns;
import jvmbuiltins.ReflectionTypes;
import jvmbuiltins.SettingsProducer;

import kotlin.NoWhenBranchMatchedException;

import kotlinclass.BinaryClassFinder;
import kotlinclass.DescriptorResolver;
import kotlinclass.ModuleClassResolver;

import lambdas.BaseLambda;
import lambdas.SignatureEnhancer;

import lazyinit.Lazy;
import lazyinit.LazyMode;

import lazyjava.LazyJavaClass;
import lazyjava.LazyJavaPackage;
import lazyjava.LazyJavaPackageScope;

import missing.MissingClasses;

import model.TypeMarker;

import nameresolution.NameResolver;

import names.FqName;
import names.Name;

import protos.EntryProto;
import protos.TypeProto;

import qualifiers.ClassesTracker;
import qualifiers.EnhancementState;
import qualifiers.QualifierDefaults;
import qualifiers.QualifierResolver;

import reflectimpl.ArgumentJavaType;
import reflectimpl.DeclarationContainer;
import reflectimpl.FunctionReference;
import reflectimpl.ParameterizedTypes;
import reflectimpl.ReflectedType;
import reflectimpl.Renderers;
import reflectimpl.SignatureMapper;

import reflection.ProjectionValue;
import reflection.ProjectionVariance;
import reflection.ViewBindings;

import refinement.RefinedTypes;
import refinement.RefinerKeys;
import refinement.TypeChecker;
import refinement.TypeRefiner;

import resolve.JavaPackageProvider;
import resolve.ResolverSettings;
import resolve.SourceFactory;
import resolve.TypeParameterResolver;

import sam.SamResolver;

import schema.DescriptorKind;
import schema.SerialDescriptor;

import serializers.Serializer;

import storage.StorageManager;

import theming.ThemedContext;

import tracking.LoopChecker;

import types.DeferredType;
import types.KotlinType;
import types.SimpleType;
import types.SupertypeList;
import types.TypeConstructorBase;
import types.TypeProjection;
import types.UnwrappedType;

import viewmodel.CreationExtras;
import viewmodel.EmptyCreationExtras;

/**
 * Each instance is bound to one computation, so callers must pair a kind with a receiver and
 * argument of the types that kind's branch casts to; a mismatch only shows when invoke runs.
 */
public final class DispatchLambda extends BaseLambda implements Function0 {
    /**
     * Branch selector read by invoke and by every helper; it is final, so one instance always runs
     * the same computation.
     */
    public final int kind;
    /**
     * First untyped slot; its meaning differs per kind (a context, a fragment, a producer, a
     * descriptor, a serial name and so on).
     */
    public final Object receiver;
    public final Object argument;

    /**
     * Stores the three values as given and validates nothing, so a wrong kind or wrong slot type
     * fails later at the cast inside invoke.
     */
    public DispatchLambda(int index, Object receiver, Object argument) {
        super(0);
        this.kind = index;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Reached for kinds 14 and 15; both merge the context's default qualifiers with extra
     * annotations through the components' qualifier resolver. Kind 14 reads the annotations from
     * an Annotated argument, while every other kind here takes the argument as Annotations
     * directly.
     */
    public final QualifierDefaults annotatedType() {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 14:
                PackageValidator context = (PackageValidator) receiver;
                Annotations annotations = ((Annotated) argument).getAnnotations();
                Preconditions.checkParameterIsNotNull(context, "<this>");
                Preconditions.checkParameterIsNotNull(annotations, "additionalAnnotations");
                // Calling getValue on the context's lazy qualifiers resolves the defaults on first
                // use, so they exist before the resolver combines them with the annotations.
                return ((QualifierResolver) ((FullscreenPlayerBinding) context.components).qualifierResolver).computeQualifiers((QualifierDefaults) ((Lazy) context.resolvedQualifiers).getValue(), annotations);
            default:
                PackageValidator ownerContext = (PackageValidator) receiver;
                Annotations additionalAnnotations = (Annotations) argument;
                Preconditions.checkParameterIsNotNull(ownerContext, "<this>");
                Preconditions.checkParameterIsNotNull(additionalAnnotations, "additionalAnnotations");
                return ((QualifierResolver) ((FullscreenPlayerBinding) ownerContext.components).qualifierResolver).computeQualifiers((QualifierDefaults) ((Lazy) ownerContext.resolvedQualifiers).getValue(), additionalAnnotations);
        }
    }

    /**
     * Reached for kinds 10 and 13, each returning the default type of a class looked up through a
     * module.
     */
    public final SimpleType defaultType() {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 10:
                BuiltInsCustomizer customizer = (BuiltInsCustomizer) receiver;
                ModuleDescriptor module = customizer.getSettings().module;
                // Kind 10 searches the customizer's settings module and its dependencies for
                // CLASS_ID, also passing a MissingClasses built from the argument's storage
                // manager and that same module.
                return ViewBindings.findClassAcrossDependencies(module, ClassDescriptorFactory.CLASS_ID, new MissingClasses((StorageManager) argument, customizer.getSettings().module)).getDefaultType();
            default:
                // Kind 13 reaches here: the class is fetched from the context module's built-ins
                // by the annotation descriptor's fqName.
                SimpleType simpleType = ((PackageValidator) receiver).getModule().getBuiltIns().getClassByFqName(((JavaAnnotationDescriptor) argument).fqName).getDefaultType();
                Preconditions.checkExpressionValueIsNotNull(simpleType, "c.module.builtIns.getBui\u2026qName(fqName).defaultType");
                return simpleType;
        }
    }

    /**
     * Reached for kinds 2 and 3; both try the optional producer first and use a fallback only when
     * the producer is null or returns null.
     */
    public final CreationExtras creationExtras() {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 2:
                Function0 extrasProducer = (Function0) receiver;
                CreationExtras extras;
                if (extrasProducer != null) {
                    extras = (CreationExtras) extrasProducer.invoke();
                    if (extras != null) {
                        return extras;
                    }
                }
                // Kind 2 falls back to the activity's own default ViewModel creation extras.
                extras = ((ComponentActivity) argument).getDefaultViewModelCreationExtras();
                return extras;
            default:
                Function0 producer = (Function0) receiver;
                CreationExtras defaultExtras;
                if (producer != null) {
                    defaultExtras = (CreationExtras) producer.invoke();
                    if (defaultExtras != null) {
                        return defaultExtras;
                    }
                }
                // Kind 3 forces the lazy owner only at this point, so the owner is never resolved
                // when the producer already supplied extras.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                // An owner that doesn't implement HasDefaultViewModelProviderFactory has no
                // default extras, so the empty instance is returned instead.
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    defaultExtras = factoryOwner.getDefaultViewModelCreationExtras();
                } else {
                    defaultExtras = EmptyCreationExtras.INSTANCE;
                }
                return defaultExtras;
        }
    }

    /**
     * values starts as the shared empty list; case 6 returns it for a type without arguments and
     * the default branch uses it when the supertypes value is null.
     */
    public final List computeValues() {
        List values = EmptyList.INSTANCE;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 6:
                ReflectedType reflectedType = (ReflectedType) receiver;
                List arguments = reflectedType.type.getArguments();
                // With no type arguments the lazy parameterized types are never created and the
                // empty list is returned directly.
                if (!arguments.isEmpty()) {
                    // One lazy value is shared by the ArgumentJavaType of every argument, so the
                    // parameterized types are built on demand instead of once per argument.
                    Lazy parameterizedTypes = Preconditions.lazy(LazyMode.PUBLICATION, new ParameterizedTypes(reflectedType, 0));
                    Function0 computeJavaType = (Function0) argument;
                    ArrayList projections = new ArrayList(Iterables.collectionSizeOrDefault(arguments, 10));
                    int index = 0;
                    for (Object element : arguments) {
                        int nextIndex = index + 1;
                        // index can only drop below zero once the int counter wraps, which is
                        // reported as an index overflow before any projection is added.
                        if (index < 0) {
                            ViewBindings.throwIndexOverflow();
                            throw null;
                        }
                        TypeProjection typeProjection = (TypeProjection) element;
                        ProjectionValue projection;
                        // A star projection has no type to reflect, so it maps to the shared STAR
                        // value and skips the Java type work.
                        if (typeProjection.isStarProjection()) {
                            projection = ProjectionValue.STAR;
                        } else {
                            KotlinType type = typeProjection.getType();
                            Preconditions.checkExpressionValueIsNotNull(type, "typeProjection.type");
                            // The argument is only checked for null: a null producer means the
                            // reflected arguments carry no Java type at all.
                            ArgumentJavaType javaType = computeJavaType == null ? null : new ArgumentJavaType(reflectedType, index, parameterizedTypes);
                            ReflectedType argumentType = new ReflectedType(type, javaType);
                            // Ordinal 0 becomes an invariant projection, 1 an IN projection and 2
                            // an OUT projection; for a type with arguments star and out String,
                            // the result is STAR followed by an OUT projection of the reflected
                            // String type.
                            switch (typeProjection.getProjectionKind().ordinal()) {
                                case 0:
                                    projection = ImageLoader.invariant(argumentType);
                                    break;
                                case 1:
                                    projection = new ProjectionValue(ProjectionVariance.IN, argumentType);
                                    break;
                                case 2:
                                    projection = new ProjectionValue(ProjectionVariance.OUT, argumentType);
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        }
                        projections.add(projection);
                        index = nextIndex;
                    }
                    values = projections;
                }
                return values;
            case 18:
                DeserializationContext deserializationContext = ((MemberDeserializer) receiver).context;
                // Kind 18 loads the annotations of the given type proto through the deserializer's
                // annotation loader, resolving names with that context's name resolver.
                return ((DeserializationComponents) deserializationContext.components).annotationLoader.loadTypeAnnotations((TypeProto) argument, (NameResolver) deserializationContext.nameResolver);
            case 19:
                DeserializedClass deserializedClass = (DeserializedClass) receiver;
                // Kind 19 loads the annotations of one entry of the deserialized class, scoped to
                // its container, and copies them into a list.
                return CollectionOps.toList((Iterable) ((DeserializationComponents) deserializedClass.context.components).annotationLoader.loadEntryAnnotations(deserializedClass.container, (EntryProto) argument));
            case 20:
                ((TypeConstructorBase) receiver).getClass();
                Iterable supertypes = (Iterable) ((SupertypeList) argument).getAll();
                u_2 capability = RefinerKeys.REFINER_KEY;
                // Always fails: the checked value is null.
                Preconditions.checkParameterIsNotNull(null, "<this>");
                throw null;
            default:
                // Kind 22 refines every supertype with the argument's refiner, keeping order:
                // supertypes A and B give A refined followed by B refined, while a null supertypes
                // value gives an empty list.
                List supertypeList = (List) ((RefinedTypes) receiver).supertypes.getValue();
                Iterable refinedSource = (Iterable) (supertypeList != null ? supertypeList : values);
                TypeRefiner refiner = (TypeRefiner) argument;
                ArrayList refined = new ArrayList(Iterables.collectionSizeOrDefault(refinedSource, 10));
                for (UnwrappedType unwrappedType : (Iterable<UnwrappedType>) refinedSource) {
                    refined.add(unwrappedType.refine(refiner));
                }
                return refined;
        }
    }

    /**
     * Entry point for all kinds; the helper methods are reached only from here, each handling the
     * kinds listed at its own switch.
     */
    @Override
    public final Object invoke() {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 1:
                // Kind 1 derives a file in the application's files directory from the DataStore
                // spec's name, combining it with a fixed suffix and directory string through two
                // concat calls.
                final Context context = (Context) receiver;
                Preconditions.checkExpressionValueIsNotNull(context, "applicationContext");
                String name = ((DataStoreSpec) argument).name;
                Preconditions.checkParameterIsNotNull(name, "name");
                String fileName = Preconditions.concat(".preferences_pb", name);
                Preconditions.checkParameterIsNotNull(fileName, "fileName");
                // getApplicationContext is used so that the directory is the same whichever kind
                // of context was passed in.
                return new File(context.getApplicationContext().getFilesDir(), Preconditions.concat(fileName, "datastore/"));
            case 2:
            case 3:
                return creationExtras();
            case 4:
                PodcastMineFragment podcastMineFragment = (PodcastMineFragment) receiver;
                Context context2 = (Context) argument;

                // Kind 4 builds the list view by hand; the fragment's context is wrapped with the
                // Module_ShortList style so the list and its children take that theme.
                RecyclerView recyclerView = new RecyclerView(new ThemedContext(podcastMineFragment.getContext(), R.style.Module_ShortList), null);
                recyclerView.setLayoutParams(new t1_2(-1, -2));
                RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager();
                recyclerView.setLayoutManager(linearLayoutManager);
                // The divider's start inset comes from a dimension resource, so it scales with the
                // screen density.
                float divider_margin_start = recyclerView.getResources().getDimension(R.dimen.action_module_divider_start_margin);
                DividerDecoration dividerDecoration = new DividerDecoration(context2, divider_margin_start);
                recyclerView.addItemDecoration(dividerDecoration, -1);
                // The adapter is built with the argument context, not the themed one, together
                // with a handler created from the fragment.
                ItemsAdapter itemsAdapter = new ItemsAdapter(context2, new v_2(podcastMineFragment, 19));
                // The array has exactly two entries, downloads first and playlist second, and this
                // order is the order shown in the list.
                ActionItem[] actionItems = new ActionItem[2];

                MyPodcastsActionItem item_type = MyPodcastsActionItem.DOWNLOADS;
                String downloads_title = podcastMineFragment.getString(R.string.action_my_downloads);

                actionItems[0] = new ActionItem(item_type, downloads_title, R.drawable.ic_download_single);
                item_type = MyPodcastsActionItem.PLAYLIST;
                String playlist_title = podcastMineFragment.getString(R.string.action_my_playlist);

                actionItems[1] = new ActionItem(item_type, playlist_title, R.drawable.ic_playlist_menu);
                itemsAdapter.setItems(ViewBindings.listOf(actionItems));
                recyclerView.setAdapter(itemsAdapter);
                return recyclerView;
            case 5:
                FunctionReference functionReference = (FunctionReference) receiver;
                DeclarationContainer container = functionReference.container;
                String functionName = (String) argument;
                container.getClass();
                Preconditions.checkParameterIsNotNull(functionName, "name");
                String signature = functionReference.signature;
                Preconditions.checkParameterIsNotNull(signature, "signature");
                // The special name <init> selects constructors; any other name looks up functions
                // by that identifier in the container.
                Iterable iterable = (Iterable) (Preconditions.areEqual(functionName, "<init>") ? (Collection) CollectionOps.toList((Iterable) container.getConstructors()) : container.getFunctions(Name.identifier(functionName)));
                ArrayList arrayList = new ArrayList();
                for (Object candidate : iterable) {
                    // Candidates are kept only when their mapped JVM signature string equals the
                    // requested signature exactly.
                    if (Preconditions.areEqual(SignatureMapper.mapSignature((FunctionDescriptor) candidate).asString(), signature)) {
                        arrayList.add(candidate);
                    }
                }
                // Exactly one match is required: of two overloads sharing the name, one matching
                // the signature is returned, while zero or two matches fall through to the error.
                if (arrayList.size() == 1) {
                    return (FunctionDescriptor) CollectionOps.single(arrayList);
                }
                // Every candidate is rendered, not only the matches, so the error lists all
                // members that exist under this name.
                String members = CollectionOps.joinToString(iterable, "\n", null, null, Renderers.RENDER_DESCRIPTOR, 30);
                StringBuilder message = NodeUtils.concat("Function '", functionName, "' (JVM signature: ", signature, ") not resolved in ");
                message.append(container);
                message.append(':');
                // An empty rendering means no candidates existed at all, which the message states
                // instead of printing an empty list.
                String str = members.length() == 0 ? " no members found" : "\n".concat(members);
                message.append(str);
                throw new qy0(message.toString(), 3);
            case 6:
                return computeValues();
            case 7:
                Class<?> annotationClass = (Class<?>) receiver;
                Map<String, ? extends Object> map = (Map<String, ? extends Object>) argument;
                StringBuilder sb = new StringBuilder();
                // Kind 7 renders an annotation as @ plus the class's canonical name, then the map
                // entries in parentheses separated by commas.
                sb.append('@');
                sb.append(annotationClass.getCanonicalName());
                CollectionOps.joinTo(map.entrySet(), sb, ", ", "(", ")", Renderers.RENDER_ENTRY, 48);
                return sb.toString();
            case 8:
                ClassDescriptorFactory descriptorFactory = (ClassDescriptorFactory) receiver;
                // Kind 8 asks the factory's container provider for the declaration that will own
                // the class, passing the factory's module.
                DeclarationDescriptor containingDeclaration = (DeclarationDescriptor) descriptorFactory.containerProvider.invoke(descriptorFactory.module);
                Name className = ClassDescriptorFactory.CLASS_NAME;
                Modality modality = Modality.ABSTRACT;
                // The generated class is abstract, named CLASS_NAME, has the module's Any type as
                // its only supertype and uses the argument storage manager.
                ClassDescriptorImpl generatedClass = new ClassDescriptorImpl(containingDeclaration, className, modality, 2, (Collection) ViewBindings.singletonList(descriptorFactory.module.getBuiltIns().getAnyType()), (StorageManager) argument);
                // initialize must run before the descriptor is handed out; it gets a
                // GeneratedScope over the new class, an empty set and null.
                generatedClass.initialize(new GeneratedScope((StorageManager) argument, generatedClass), EmptySet.INSTANCE, null);
                return generatedClass;
            case 9:
                BuiltIns builtIns = (JvmBuiltIns) receiver;
                // Kind 9 wraps the built-ins module in a customizer, checking first that the
                // module is not null.
                ModuleDescriptorImpl builtInsModule = builtIns.getBuiltInsModule();
                Preconditions.checkExpressionValueIsNotNull(builtInsModule, "builtInsModule");
                // The settings are supplied through a producer bound to the same built-ins, not
                // computed at this point.
                return new BuiltInsCustomizer(builtInsModule, (StorageManager) argument, new SettingsProducer(builtIns, 1));
            case 10:
            case 13:
                return defaultType();
            case 11:
                LazyJavaClass lazyClass = (LazyJavaClass) receiver;
                ClassDescriptor classDescriptor = (ClassDescriptor) argument;
                lazyClass.getClass();
                PackageValidator outerContext = lazyClass.context;
                FullscreenPlayerBinding outerComponents = (FullscreenPlayerBinding) outerContext.components;
                // Rebuilds the outer class's components into a fresh context for the nested class.
                FullscreenPlayerBinding copiedComponents = new FullscreenPlayerBinding((StorageManager) outerComponents.storageManager, (ClassFinder) outerComponents.finder,
                        (BinaryClassFinder) outerComponents.binaryClassFinder, (DescriptorResolver) outerComponents.descriptorResolver,
                        (SignaturePropagator) outerComponents.signaturePropagator, (ErrorReporter) outerComponents.errorReporter,
                        (ResolverCache) outerComponents.resolverCache, (InitializerEvaluator) outerComponents.initializerEvaluator,
                        (SamResolver) outerComponents.samResolver, (SourceFactory) outerComponents.sourceFactory,
                        (ModuleClassResolver) outerComponents.moduleClassResolver, (PartProvider) outerComponents.partProvider,
                        (LoopChecker) outerComponents.loopChecker, (ModuleDescriptor) outerComponents.module,
                        (ReflectionTypes) outerComponents.reflectionTypes, (QualifierResolver) outerComponents.qualifierResolver,
                        (SignatureEnhancer) outerComponents.signatureEnhancer, (ClassesTracker) outerComponents.classesTracker,
                        (ResolverSettings) outerComponents.settings, (TypeChecker) outerComponents.typeChecker,
                        (EnhancementState) outerComponents.enhancementState, (l0_2) outerComponents.moduleResolver);
                // The copied context reuses the outer context's type parameter resolver and lazy
                // qualifiers, so the nested class resolves with the same defaults.
                PackageValidator copiedContext = new PackageValidator(copiedComponents, (TypeParameterResolver) outerContext.typeParameterResolver, (Lazy) outerContext.lazyQualifiers);
                // The new class keeps the outer class's containing declaration and Java class but
                // takes the argument descriptor as its last constructor value.
                return new LazyJavaClass(copiedContext, lazyClass.getContainingDeclaration(), lazyClass.javaClass, classDescriptor);
            case 14:
            case 15:
                return annotatedType();
            case 16:
                // Kind 16 creates a lazy package descriptor for the given Java package, sharing
                // the provider's context.
                PackageValidator packageValidator = ((JavaPackageProvider) receiver).context;
                JavaPackageModel javaPackage = (JavaPackageModel) argument;
                return new LazyJavaPackage(packageValidator, javaPackage);
            case 17:
                LazyJavaPackageScope packageScope = (LazyJavaPackageScope) argument;
                ClassFinder finder = (ClassFinder) ((FullscreenPlayerBinding) ((PackageValidator) receiver).components).finder;
                FqName packageFqName = packageScope.packageFragment.fqName;
                finder.getClass();
                Preconditions.checkParameterIsNotNull(packageFqName, "packageFqName");
                return null;
            case 18:
            case 19:
            case 20:
                return computeValues();
            case 21:
                TypeRefiner typeRefiner = (TypeRefiner) receiver;
                // Kind 21 runs the deferred type's computation at each call and refines the
                // result; nothing is cached here.
                return typeRefiner.refineType((TypeMarker) ((DeferredType) argument).computation.invoke());
            case 22:
                // Kind 22 uses the default branch of computeValues, which refines supertypes.
                return computeValues();
            default:
                String serialName = (String) receiver;
                DescriptorKind descriptorKind = DescriptorKind.INSTANCE;
                // Every kind not matched above builds a serial descriptor from the receiver's
                // serial name, the INSTANCE kind, an empty type parameter array and an
                // IndexedLambda wrapping the serializer argument.
                return com.bumptech.glide.e_2.f(serialName, descriptorKind, new SerialDescriptor[0], new IndexedLambda((Serializer) argument, 27));
        }
    }
}
