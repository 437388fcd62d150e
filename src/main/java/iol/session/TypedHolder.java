/*
 * Gathers several unrelated helpers behind one holder whose two untyped slots, primary and
 * secondary, are filled by a constructor that also sets kind. The implemented methods cover
 * view-binding roots, receiver registration, a linked-node queue, HTML node serialization, reading
 * archived event files, registering JVM method signatures, resolving Java classes to descriptors
 * and turning protobuf annotation metadata into Kotlin constant values. Most methods ignore kind
 * and simply cast the slots to the types they expect, so calling one on a holder built for another
 * purpose fails with a ClassCastException. Only getRoot and getFrame branch on kind.
 */
package iol.session;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl;

import androidx.viewbinding.ViewBinding;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

import app.di.Preconditions;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.google.android.flexbox.FlexboxLayout;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;


import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue;

import de.calteto.getpodcast.R;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;

import kotlin.jvm.functions.Function1;

import app.util.CommonUtils;

import html.HtmlNode;
import html.OutputOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import linked.Node;

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import org.jsoup.SerializationException;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt;

import queue.EventQueue;

import kotlin.ranges.IntProgression;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;

import registry.ClassRegistry;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import signatures.MethodBuilder;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedFunctionEnhancementInfo;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo;

import navigation.Navigation;

import strings.Concat;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

import traversal.NodeSerializer;

import kotlin.Pair;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

import typemapping.ValueRendering;

public final class TypedHolder implements Registrable, ViewBinding, EventQueue, NodeSerializer, zendesk.belvedere.g0_2 {
    // What primary and secondary hold depends on kind.
    public final Object primary;
    public final Object secondary;
    /**
     * Set by every constructor and read only by getRoot and getFrame. It is not final, so code
     * that reassigns it changes which cast getRoot applies.
     */
    public int kind;

    /**
     * Kind 8 stores the same view in both slots, so getRoot returns it unchanged.
     */
    public static TypedHolder ofView(final View view) {
        return new TypedHolder(8, view, view);
    }

    /**
     * The layout is inflated with attachToRoot false, so the caller must attach the view. The
     * layout's root must be a RecyclerView, or the cast below throws. The list is stored in both
     * slots as kind 3.
     */
    public static TypedHolder inflateIconActionList(final LayoutInflater inflater, final ViewGroup parent) {
        final View view = inflater.inflate(R.layout.bottomsheet_icon_action_list, parent, false);
        if (view == null) throw new NullPointerException("rootView");
        final RecyclerView recyclerView = (RecyclerView) view;
        return new TypedHolder(3, recyclerView, recyclerView);
    }

    // Reads archived events once the session is initialized; archives of 2 MB or more
    // and archives failing the CRC check are deleted.
    public static JSONArray unarchiveEvents(final File eventFile, final SessionType sessionType) {
        // The size is measured in mebibytes, so a file of exactly 2,097,152 bytes gives 2.0, and
        // it is deleted and replaced by an empty result without being read.
        if (eventFile.exists() && eventFile.length() / 1024.0 / 1024.0 >= 2.0) {
            Navigation.deleteFile(eventFile);
            InfoLog.debug("Deleted archived events, since file size >= 2MB.");
            return new JSONArray();
        }
        if (eventFile.exists()) {
            // A session counts as initialized only when it exists, is started, has a non-empty
            // session id and has an identifier that is non-empty after emptyIfNull. Otherwise the
            // file is kept and an empty array is returned, so it can be read on a later call.
            final IolSession session = IolSession.getSessionFor(sessionType);
            final boolean alive;
            if (session != null && session.isStarted() && session.getSessionId() != null && !session.getSessionId().isEmpty()) {
                session.getIdentifier();
                alive = !Navigation.emptyIfNull(session.getIdentifier()).isEmpty();
            } else {
                alive = false;
            }
            com.google.android.play.core.appupdate.b_2.k("[f] checkIfSessionIsInitialized (" + sessionType + ") -> " + alive);
            if (alive) {
                final StringBuilder sb = new StringBuilder();
                try {
                    // Lines are joined without their line breaks. A JSON text keeps its meaning
                    // because raw newlines can only appear between tokens, never inside string
                    // literals.
                    final BufferedReader reader = new BufferedReader(new FileReader(eventFile));
                    while (true) {
                        final String line = reader.readLine();
                        if (line == null) break;
                        sb.append(line);
                    }
                    reader.close();
                    final String string = sb.toString();
                    // An empty file yields an empty array and is not deleted.
                    if (string.length() > 0) {
                        // The checksum is checked against the joined text, not the raw bytes. Only
                        // a failed check deletes the archive; parse errors keep it.
                        if (Navigation.verifyChecksum(eventFile, string)) {
                            try {
                                // If the top-level value is not an array, the cast throws a
                                // ClassCastException, which the general Exception handler logs.
                                // The method then falls through to the empty result.
                                return (JSONArray) new JSONTokener(string).nextValue();
                            } catch (final JSONException ex) {
                                InfoLog.debug(ex + " when parsing events(" + eventFile.getName() + "):" + ex.getMessage());
                            } catch (final Exception ex2) {
                                InfoLog.debug(ex2 + " when parsing events(" + eventFile.getName() + "):" + ex2.getMessage());
                            }
                        } else {
                            InfoLog.debug("CRC check on event archive (" + eventFile.getName() + ") failed! Discarding corrupted events!");
                            Navigation.deleteFile(eventFile);
                        }
                    }
                } catch (final FileNotFoundException ex3) {
                    InfoLog.debug(ex3 + " when unarchiving events(" + eventFile.getName() + "):" + ex3.getMessage());
                } catch (final IOException ex4) {
                    InfoLog.debug(ex4 + " when unarchiving events(" + eventFile.getName() + "):" + ex4.getMessage());
                } catch (final Exception ex5) {
                    InfoLog.debug(ex5 + " when unarchiving events(" + eventFile.getName() + "):" + ex5.getMessage());
                } catch (final AssertionError ex6) {
                    // AssertionError is an Error rather than an Exception, so it needs its own
                    // handler to be logged instead of propagating.
                    InfoLog.debug(ex6 + " when unarchiving events(" + eventFile.getName() + "):" + ex6.getMessage());
                }
            }
        }
        return new JSONArray();
    }

    /**
     * Expects primary to be the Registrable array built by the SessionType constructor. Each
     * receiver is registered in array order, and its state is logged as registered immediately
     * after its own call.
     */
    @Override
    public void register(final Context context) {
        final Registrable[] array = (Registrable[]) this.primary;
        for (int length = array.length, i = 0; i < length; ++i) {
            final Registrable registrable = array[i];
            registrable.register(context);
            InfoLog.logReceiverState(registrable, true);
        }
    }

    /**
     * Mirrors register for the same array, logging each receiver as unregistered.
     */
    @Override
    public void unregister(final Context context) {
        final Registrable[] array = (Registrable[]) this.primary;
        for (int length = array.length, i = 0; i < length; ++i) {
            final Registrable registrable = array[i];
            registrable.unregister(context);
            InfoLog.logReceiverState(registrable, false);
        }
    }

    /**
     * Passes the map on to primary first and clears secondary's a field only after that call
     * returns, so an exception from the forwarded call leaves the field set.
     */
    @Override
    public void b(final HashMap hashMap) {
        ((zendesk.belvedere.g0_2) this.primary).b(hashMap);
        ((zendesk.belvedere.h0_2) this.secondary).a = null;
    }

    /**
     * Drains the kind 16 queue by polling until poll returns null or isEmpty reports that head and
     * tail meet.
     */
    @Override
    public void clear() {
        while (this.poll() != null && !this.isEmpty()) {
        }
    }

    /**
     * Writes to the Appendable in primary with the OutputOptions in secondary, as set up by the
     * StringBuilder constructor. IOException is checked, so it is rethrown wrapped in an unchecked
     * SerializationException that the NodeSerializer callbacks can throw.
     */
    @Override
    public void writeHead(final HtmlNode node, final int depth) {
        try {
            node.appendHead((Appendable) this.primary, depth, (OutputOptions) this.secondary);
        } catch (final IOException cause) {
            throw new SerializationException(cause);
        }
    }

    @Override
    public void writeTail(final HtmlNode node, final int depth) {
        // Nodes named "#text" have no closing part, so no tail is written for them.
        if (!node.nodeName().equals("#text")) {
            try {
                node.appendTail((Appendable) this.primary, depth, (OutputOptions) this.secondary);
            } catch (final IOException cause) {
                throw new SerializationException(cause);
            }
        }
    }

    /**
     * Each case casts primary to the view class stored for that kind: 8 from ofView and 3 from
     * inflateIconActionList. Kinds 5 and 6 go through getFrame, and any kind not listed is treated
     * as a FragmentContainerView.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            default: {
                return (FragmentContainerView) this.primary;
            }
            case 13: {
                return (TextView) this.primary;
            }
            case 12: {
                return (AppCompatButton) this.primary;
            }
            case 11: {
                return (AppCompatTextView) this.primary;
            }
            case 10: {
                return (MaterialButton) this.primary;
            }
            case 9: {
                return (MaterialTextView) this.primary;
            }
            case 8: {
                return (View) this.primary;
            }
            case 7: {
                return (FlexboxLayout) this.primary;
            }
            case 6: {
                return this.getFrame();
            }
            case 5: {
                return this.getFrame();
            }
            case 4: {
                return (Chip) this.primary;
            }
            case 3: {
                return (RecyclerView) this.primary;
            }
        }
    }

    /**
     * This constructor and the one below it take the same three values but in a different order:
     * kind first here, kind last there, with secondary before primary.
     */
    public TypedHolder(final int kind, final Object primary, final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 14 pairs a media Uri with its description. No method in this class reads these slots.
     */
    public TypedHolder(final Uri uri, final MediaDescriptionCompat mediaDescriptionCompat) {
        this(14, uri, mediaDescriptionCompat);
    }

    public TypedHolder(final Object secondary, final Object primary, final int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Uses the kind 20 slots: primary is the module to search and secondary supplies placeholder
     * classes for ids that cannot be found. The result always carries the resolved class's default
     * type. Arguments stay empty unless the proto has arguments and the class is a real, non-error
     * annotation class with exactly one constructor.
     */
    public AnnotationDescriptorImpl deserializeAnnotation(final ProtoBuf.Annotation protoAnnotation, final NameResolver nameResolver) {
        Preconditions.checkNotNullParameter(protoAnnotation, "proto");
        Preconditions.checkNotNullParameter(nameResolver, "nameResolver");
        final ClassDescriptor annotationClass = FindClassInModuleKt.findNonGenericClassAcrossDependencies((ModuleDescriptor) this.primary, NameResolverUtilKt.getClassId(nameResolver, protoAnnotation.getId()), (NotFoundClasses) this.secondary);
        Map arguments = MapsKt.emptyMap();
        if (protoAnnotation.getArgumentList().size() != 0 && !ErrorUtils.isError(annotationClass) && DescriptorUtils.isAnnotationClass(annotationClass)) {
            // singleOrNull returns null when there are zero constructors or more than one, and the
            // annotation then keeps no arguments.
            final ConstructorDescriptor constructor = (ConstructorDescriptor) CollectionsKt.singleOrNull((Iterable) annotationClass.getConstructors());
            if (constructor != null) {
                final Iterable iterable = ((ClassConstructorDescriptor) constructor).getValueParameters();
                final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                int initialCapacity;
                // Any capacity below 16 is raised to 16, so a constructor with three parameters
                // still gets a map of 16 slots. collectionSizeOrDefault uses 10 when the
                // parameters are not a Collection.
                if (capacity < 16) {
                    initialCapacity = 16;
                } else {
                    initialCapacity = capacity;
                }
                final LinkedHashMap linkedHashMap = new LinkedHashMap(initialCapacity);
                final Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    final Object next = iterator.next();
                    // Parameters are indexed by name so each proto argument can be matched to its
                    // declared parameter.
                    linkedHashMap.put(((ValueParameterDescriptor) next).getName(), next);
                }
                final Iterable iterable2 = protoAnnotation.getArgumentList();
                Preconditions.checkNotNullExpressionValue(iterable2, "proto.argumentList");
                final ArrayList list = new ArrayList();
                for (final ProtoBuf.Annotation.Argument protoArgument : (Iterable<ProtoBuf.Annotation.Argument>) iterable2) {
                    Preconditions.checkNotNullExpressionValue(protoArgument, "it");
                    // An argument whose name matches no parameter is dropped, not reported. With
                    // parameters a and b and proto arguments a and c, only a reaches the map.
                    final ValueParameterDescriptor parameterDescriptor = (ValueParameterDescriptor) linkedHashMap.get(NameResolverUtilKt.getName(nameResolver, protoArgument.getNameId()));
                    Object nameValuePair;
                    if (parameterDescriptor != null) {
                        final Name name = NameResolverUtilKt.getName(nameResolver, protoArgument.getNameId());
                        final KotlinType type = parameterDescriptor.getType();
                        Preconditions.checkNotNullExpressionValue(type, "parameter.type");
                        final ProtoBuf.Annotation.Argument.Value value = protoArgument.getValue();
                        Preconditions.checkNotNullExpressionValue(value, "proto.value");
                        final ConstantValue deserializeValue = this.deserializeValue(type, value, nameResolver);
                        Object constantValue;
                        // A value whose type does not match the parameter becomes an ErrorValue
                        // naming both types instead of being dropped. The argument therefore stays
                        // visible as an error.
                        if (this.isValueOfType(deserializeValue, type, value)) {
                            constantValue = deserializeValue;
                        } else {
                            constantValue = null;
                        }
                        if (constantValue == null) {
                            constantValue = ErrorValue.Companion.create("Unexpected argument value: actual type " + value.getType() + " != expected type " + type);
                        }
                        nameValuePair = new Pair(name, constantValue);
                    } else {
                        nameValuePair = null;
                    }
                    if (nameValuePair != null) {
                        list.add(nameValuePair);
                    }
                }
                // If names repeat in the list, toMap keeps the last pair for each name.
                arguments = MapsKt.toMap(list);
            }
        }
        return new AnnotationDescriptorImpl(annotationClass.getDefaultType(), arguments, SourceElement.NO_SOURCE);
    }

    @Override
    public boolean isEmpty() {
        return ((AtomicReference) this.secondary).get() == ((AtomicReference) this.primary).get();
    }

    /**
     * Returns true when a deserialized constant fits the expected type. Scalar kinds compare the
     * constant's type in the primary module with the expected type. Arrays are checked element by
     * element, and class literals are checked against the expected classifier.
     */
    public boolean isValueOfType(final ConstantValue constantValue, final KotlinType kotlinType, final ProtoBuf.Annotation.Argument.Value protoValue) {
        final ProtoBuf.Annotation.Argument.Value.Type valueType = protoValue.getType();
        if (valueType != ProtoBuf.Annotation.Argument.Value.Type.CLASS) {
            if (valueType != ProtoBuf.Annotation.Argument.Value.Type.ARRAY) {
                return Preconditions.areTypesEqual(constantValue.getType((ModuleDescriptor) this.primary), kotlinType);
            }
            // A count mismatch is treated as a broken invariant rather than a type mismatch, so it
            // throws IllegalStateException instead of returning false.
            if (!(constantValue instanceof ArrayValue && ((List) ((ArrayValue) constantValue).getValue()).size() == protoValue.getArrayElementCount())) {
                throw new IllegalStateException(("Deserialized ArrayValue should have the same number of elements as the original array value: " + constantValue).toString());
            }
            // Each element is checked against the element type of the expected array type,
            // recursing for nested arrays.
            final KotlinType elementType = ((ModuleDescriptor) this.primary).getBuiltIns().getArrayElementType(kotlinType);
            final Collection values = (Collection) ((ArrayValue) constantValue).getValue();
            Preconditions.checkNotNullParameter(values, "<this>");
            // For an empty array the range is 0..-1, which yields no indices, so the loop returns
            // true at once.
            final IntProgression indices = new IntRange(0, values.size() - 1);
            if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
                return true;
            }
            final IntIterator iterator = indices.iterator();
            boolean matches;
            // Stops at the first element that does not match and returns false. Only after every
            // index passes does hasNext fail and return true.
            do {
                if (!iterator.hasNext()) {
                    return true;
                }
                final int index = iterator.nextInt();
                final ConstantValue element = (ConstantValue) ((List) ((ArrayValue) constantValue).getValue()).get(index);
                final ProtoBuf.Annotation.Argument.Value elementValue = protoValue.getArrayElementList().get(index);
                Preconditions.checkNotNullExpressionValue(elementValue, "value.getArrayElement(i)");
                matches = this.isValueOfType(element, elementType, elementValue);
            } while (matches);
            return false;
        } else {
            // A CLASS value matches when the expected type is not backed by a class descriptor, or
            // when that class is KClass. Any other class type gives false.
            final ClassifierDescriptor classifier = kotlinType.getConstructor().getDeclarationDescriptor();
            final ClassDescriptor classDescriptor;
            if (classifier instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor) classifier;
            } else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                final Name packageName = StandardNames.BUILT_INS_PACKAGE_NAME;
                if (!KotlinBuiltIns.isKClass(classDescriptor)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Builds a JVM method key under the class name in primary and stores enhancement info for it
     * in the registry map held in secondary. The key and its value come from the builder after
     * action has filled it in, so action must set the builder's name, return type and parameters.
     */
    public void registerMethod(final String str, final Function1 action) {
        final Map registeredSignatures = ((ClassRegistry) this.secondary).classes;
        final MethodBuilder methodBuilder = new MethodBuilder(this, str);
        action.invoke(methodBuilder);
        final String string = (String) this.primary;
        final ArrayList parameters = methodBuilder.parameters;
        final ArrayList list = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        final Iterator iterator = parameters.iterator();
        while (iterator.hasNext()) {
            list.add((String) ((Pair) iterator.next()).getFirst());
        }
        // The first element of each pair is a descriptor string and the second its
        // TypeEnhancementInfo, for parameters and return type alike.
        final String returnDescriptor = (String) methodBuilder.returnType.getFirst();
        final String methodName = methodBuilder.name;
        Preconditions.checkNotNullParameter(methodName, "name");
        Preconditions.checkNotNullParameter(returnDescriptor, "ret");
        // Parameter descriptors are joined with no separator. A return descriptor longer than one
        // character is treated as a class name and wrapped: "V" stays "V", while
        // "java/lang/String" becomes "Ljava/lang/String;". A method named size with no parameters
        // returning "I" gives "size()I".
        String string2 = new StringBuilder().append(methodName).append('(').append(CollectionsKt.joinToString(list, "", "", "", -1, "...", ValueRendering.INSTANCE)).append(')').append(returnDescriptor.length() > 1 ? Concat.of("L", returnDescriptor, ';') : returnDescriptor).toString();
        Preconditions.checkNotNullParameter(string, "internalName");
        Preconditions.checkNotNullParameter(string2, "jvmDescriptor");
        // Prefixes the internal class name, so class "java/util/Collection" with "size()I" gives
        // the key "java/util/Collection.size()I".
        string2 = string + '.' + string2;
        final TypeEnhancementInfo typeDesc = (TypeEnhancementInfo) methodBuilder.returnType.getSecond();
        final ArrayList list2 = new ArrayList<TypeEnhancementInfo>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        final Iterator iterator2 = parameters.iterator();
        while (iterator2.hasNext()) {
            list2.add((TypeEnhancementInfo) ((Pair) iterator2.next()).getSecond());
        }
        // Registering the same signature again replaces the earlier entry, as Map.put does.
        registeredSignatures.put(string2, new PredefinedFunctionEnhancementInfo(typeDesc, list2, null));
    }

    /**
     * Both branches cast primary to FrameLayout, so the result does not depend on kind. getRoot
     * calls this for kinds 5 and 6.
     */
    public FrameLayout getFrame() {
        switch (this.kind) {
            default: {
                return (FrameLayout) this.primary;
            }
            case 5: {
                return (FrameLayout) this.primary;
            }
        }
    }

    /**
     * Does nothing when getActivity returns null. Otherwise it builds the rationale from the
     * activity's content view and two string resources, passing a callback that holds this holder
     * and the activity.
     */
    public void showPermissionRationale() {
        final FragmentActivity activity = ((zendesk.belvedere.m_2) this.primary).getActivity();
        if (activity != null) {
            com.bumptech.glide.e_2.P((ViewGroup) activity.findViewById(android.R.id.content), activity.getString(R.string.belvedere_permissions_rationale), zendesk.belvedere.d_2.a, activity.getString(R.string.belvedere_navigate_to_settings), new androidx.mediarouter.app.c0_2(2, this, activity));
        }
    }

    public void runOnDecorView(final ArrayList list) {
        final FragmentActivity activity = ((zendesk.belvedere.m_2) this.primary).getActivity();
        // Skips work while the activity is missing or is being recreated for a configuration
        // change, since its window is about to be replaced.
        if (activity != null && !activity.isChangingConfigurations()) {
            final ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            // Posting to the decor view runs the task later on the UI thread, after the work
            // already queued there, and gives it the list, activity and view.
            viewGroup.post(new zendesk.belvedere.b_2(this, list, activity, viewGroup));
        }
    }

    /**
     * Producer side of the kind 16 queue. primary holds the tail node and secondary the head. Node
     * itself is an AtomicReference whose value is the next node.
     */
    @Override
    public boolean offer(final Object o) {
        if (o != null) {
            final Node node = new Node(o);
            // getAndSet claims the tail atomically, so concurrent offers each get a distinct
            // predecessor. The link from that predecessor is written only afterwards, and poll
            // spins to bridge the gap.
            final Node previous = ((AtomicReference<Node>) this.primary).getAndSet(node);
            ((AtomicReference) previous).lazySet(node);
            return true;
        }
        throw new NullPointerException("Null is not a valid element");
    }

    /**
     * For a nested class, the outer class is resolved first, recursively, and the inner class is
     * then looked up by simple name in its inner-classes scope. A top-level class is looked up in
     * the first package fragment for its package. Any step that finds nothing yields null.
     */
    public ClassDescriptor findClassDescriptor(final JavaClass javaClass) {
        final ReflectJavaClass classKey = (ReflectJavaClass) javaClass;
        final FqName fqName = classKey.getFqName();
        final Class jClass = classKey.getElement();
        final Class declaringClass = jClass.getDeclaringClass();
        final ReflectJavaClass outerKey;
        // For Outer.Inner, getDeclaringClass returns Outer, so Outer is resolved before Inner is
        // searched inside it.
        if (declaringClass != null) {
            outerKey = new ReflectJavaClass(declaringClass);
        } else {
            outerKey = null;
        }
        if (outerKey != null) {
            final ClassDescriptor outerClass = this.findClassDescriptor(outerKey);
            MemberScope innerScope;
            if (outerClass != null) {
                innerScope = outerClass.getUnsubstitutedInnerClassesScope();
            } else {
                innerScope = null;
            }
            ClassifierDescriptor classifier = null;
            if (innerScope != null) {
                // A classifier that is not a class descriptor, such as a type alias, is returned
                // as null by the check below.
                classifier = innerScope.getContributedClassifier(Name.identifier(jClass.getSimpleName()), NoLookupLocation.FROM_JAVA_LOADER);
            }
            ClassDescriptor innerClass;
            if (classifier instanceof ClassDescriptor) {
                innerClass = (ClassDescriptor) classifier;
            } else {
                innerClass = null;
            }
            return innerClass;
        }
        // A top-level class's parent FqName is its package. For a.b.C this is a.b, whose fragments
        // come from the provider in primary.
        final FqName parent = fqName.parent();
        Preconditions.checkNotNullExpressionValue(parent, "fqName.parent()");
        final LazyJavaPackageFragment packageFragment = (LazyJavaPackageFragment) CollectionsKt.firstOrNull(((PackageFragmentProvider) this.primary).getPackageFragments(parent));
        ClassDescriptor topLevelClass = null;
        if (packageFragment != null) {
            final LazyJavaPackageScope packageScope = packageFragment.getMemberScope().getJavaScope$descriptors_jvm();
            // Calling getClass on a null scope throws a NullPointerException, so this acts as a
            // null check before the lookup.
            packageScope.getClass();
            topLevelClass = packageScope.findClassifierByJavaClass$descriptors_jvm(javaClass);
        }
        return topLevelClass;
    }

    /**
     * Consumer side of the queue. The head is advanced with lazySet and no compare-and-set, so
     * only one thread may poll at a time. Each taken node becomes the new head sentinel, and its
     * item is cleared so the queue no longer references it.
     */
    @Override
    public Object poll() {
        final AtomicReference atomicReference = (AtomicReference) this.secondary;
        final Node node = (Node) atomicReference.get();
        final Node next = node.get();
        // The usual path: a linked successor exists, so its item is returned.
        if (next != null) {
            final Object item = next.item;
            next.item = null;
            atomicReference.lazySet(next);
            return item;
        }
        // Head equal to tail with no successor means the queue is truly empty.
        if (node == ((AtomicReference) this.primary).get()) {
            return null;
        }
        Node following;
        // The tail has moved but the producer has not linked the new node yet. The loop waits for
        // that link instead of reporting empty.
        do {
            following = node.get();
        } while (following == null);
        final Object item = following.item;
        following.item = null;
        atomicReference.lazySet(following);
        return item;
    }

    /**
     * Maps a protobuf value type to the matching constant class, reading the module's built-ins
     * from primary. A null or unhandled type throws IllegalStateException that names the expected
     * type.
     */
    public ConstantValue deserializeValue(final KotlinType kotlinType, final ProtoBuf.Annotation.Argument.Value protoValue, final NameResolver nameResolver) {
        Preconditions.checkNotNullParameter(nameResolver, "nameResolver");
        // The IS_UNSIGNED flag selects the unsigned variants for LONG, INT, SHORT and BYTE. It has
        // no effect on the other types.
        final boolean booleanChecked = SessionUtils.getBooleanChecked(Flags.IS_UNSIGNED, protoValue.getFlags(), "IS_UNSIGNED.get(value.getFlags())");
        final ProtoBuf.Annotation.Argument.Value.Type valueType = protoValue.getType();
        if (valueType != null) {
            switch (valueType) {
                default: {
                    break;
                }
                case ARRAY: {
                    final Iterable arrayElementList = protoValue.getArrayElementList();
                    Preconditions.checkNotNullExpressionValue(arrayElementList, "value.getArrayElementList()");
                    final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayElementList, 10));
                    final Iterator iterator = arrayElementList.iterator();
                    while (iterator.hasNext()) {
                        final SimpleType anyType = ((ModuleDescriptor) this.primary).getBuiltIns().getAnyType();
                        Preconditions.checkNotNullExpressionValue(anyType, "builtIns.anyType");
                        final Object next = iterator.next();
                        Preconditions.checkNotNullExpressionValue(next, "it");
                        // Each element is decoded against Any, since the element type is not
                        // derived here. The whole list is then tagged with the expected array
                        // type.
                        list.add(this.deserializeValue(anyType, (ProtoBuf.Annotation.Argument.Value) next, nameResolver));
                    }
                    return new TypedArrayValue(list, kotlinType);
                }
                case ANNOTATION: {
                    final ProtoBuf.Annotation annotation = protoValue.getAnnotation();
                    Preconditions.checkNotNullExpressionValue(annotation, "value.getAnnotation()");
                    return new AnnotationValue(this.deserializeAnnotation(annotation, nameResolver));
                }
                case ENUM: {
                    return new EnumValue(NameResolverUtilKt.getClassId(nameResolver, protoValue.getClassId()), NameResolverUtilKt.getName(nameResolver, protoValue.getEnumValueId()));
                }
                case CLASS: {
                    return new KClassValue(NameResolverUtilKt.getClassId(nameResolver, protoValue.getClassId()), protoValue.getArrayDimensionCount());
                }
                case STRING: {
                    return new StringValue(nameResolver.getString(protoValue.getStringValue()));
                }
                case BOOLEAN: {
                    // Any non-zero stored integer is read as true.
                    return new BooleanValue(protoValue.getIntValue() != 0L);
                }
                case DOUBLE: {
                    return new DoubleValue(protoValue.getDoubleValue());
                }
                case FLOAT: {
                    return new FloatValue(protoValue.getFloatValue());
                }
                case LONG: {
                    final long value = protoValue.getIntValue();
                    if (booleanChecked) {
                        return new ULongValue(value);
                    }
                    return new LongValue(value);
                }
                case INT: {
                    final int value = (int) protoValue.getIntValue();
                    if (booleanChecked) {
                        return new UIntValue(value);
                    }
                    return new IntValue(value);
                }
                case SHORT: {
                    // Values are stored as longs and narrowed here, so out-of-range input wraps.
                    // For BYTE, a stored 300 becomes 44.
                    final short value = (short) (int) protoValue.getIntValue();
                    if (booleanChecked) {
                        return new UShortValue(value);
                    }
                    return new ShortValue(value);
                }
                case CHAR: {
                    return new CharValue((char) (int) protoValue.getIntValue());
                }
                case BYTE: {
                    final byte value = (byte) (int) protoValue.getIntValue();
                    if (booleanChecked) {
                        return new UByteValue(value);
                    }
                    return new ByteValue(value);
                }
            }
        }
        throw new IllegalStateException(("Unsupported annotation argument type: " + protoValue.getType() + " (expected " + kotlinType + ')').toString());
    }

    /**
     * Kind 17 supplies the class name and registry that registerMethod needs.
     */
    public TypedHolder(final ClassRegistry classRegistry, final String className) {
        this.kind = 17;
        Preconditions.checkNotNullParameter(className, "className");
        this.secondary = classRegistry;
        this.primary = className;
    }

    /**
     * Kind 0 gives register and unregister an array holding one connectivity receiver for the
     * session type.
     */
    public TypedHolder(final SessionType sessionType) {
        this.kind = 0;
        this.secondary = sessionType;
        this.primary = new Registrable[]{new ConnectivityReceiver(sessionType)};
    }

    /**
     * Kind 19 backs findClassDescriptor. The secondary slot holds the empty resolver cache, which
     * this class never reads.
     */
    public TypedHolder(final PackageFragmentProvider packageFragmentProvider) {
        final JavaResolverCache classFinder = JavaResolverCache.EMPTY;
        this.kind = 19;
        this.primary = packageFragmentProvider;
        this.secondary = classFinder;
    }

    /**
     * Kind 25 holds the application context and a helper built for the running SDK level. Every
     * other kind holds two files in an daltalix directory under the app's files dir: events.dat
     * as primary and sending.dat as secondary.
     */
    public TypedHolder(final Context context, final int kind) {
        this.kind = kind;
        if (kind != 25) {
            // The directory is created if absent before the two file paths are built. The files
            // themselves are not created here.
            final File directory = new File(context.getFilesDir(), "daltalix");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            this.primary = new File(directory, "events.dat");
            this.secondary = new File(directory, "sending.dat");
            return;
        }
        this.primary = context.getApplicationContext();
        this.secondary = new androidx.emoji2.text.p_2(context, Build.VERSION.SDK_INT);
    }

    public TypedHolder(final ModuleDescriptor moduleDescriptor, final NotFoundClasses notFoundClasses) {
        this.kind = 20;
        Preconditions.checkNotNullParameter(moduleDescriptor, "module");
        Preconditions.checkNotNullParameter(notFoundClasses, "notFoundClasses");
        this.primary = moduleDescriptor;
        this.secondary = notFoundClasses;
    }

    /**
     * Kind 21 also records the thread that built the holder.
     */
    public TypedHolder(final Object primary) {
        this.kind = 21;
        this.primary = primary;
        this.secondary = Thread.currentThread();
    }

    public TypedHolder(final StringBuilder builder, final OutputOptions outputOptions) {
        this.kind = 23;
        this.primary = builder;
        this.secondary = outputOptions;
        // Each holder of this kind stores a new encoder for the options' charset in the options'
        // encoder holder, changing the options object passed in.
        final CharsetEncoder encoder = outputOptions.charset.newEncoder();
        outputOptions.encoder.set(encoder);
    }

    /**
     * Kind 16 starts the queue with one empty sentinel node shared by head and tail, so isEmpty is
     * true until the first offer.
     */
    public TypedHolder() {
        this.kind = 16;
        this.primary = new AtomicReference();
        this.secondary = new AtomicReference();
        final Node value = new Node();
        ((AtomicReference) this.secondary).lazySet(value);
        // After this swap both references point at the sentinel. The returned previous value is
        // null and unused.
        final Node andSet = ((AtomicReference<Node>) this.primary).getAndSet(value);
    }
}
