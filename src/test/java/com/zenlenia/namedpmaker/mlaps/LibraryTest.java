/*
 * Checks three library integrations against the running app. First, Koin, started by the
 * Application, holds the app and a single AppService and refuses a second start. Second,
 * Firebase's common Kotlin registrar turns each qualified Executor into a CoroutineDispatcher
 * under the same qualifier, and fails to build when one of those executors is missing. Third,
 * Glide's ImageHeaderParsers reads image type and orientation from streams, buffers and file
 * descriptors. The Glide tests share one LruArrayPool and a one-parser list, while each dispatcher
 * test builds its own ComponentRuntime.
 */
package com.zenlenia.namedpmaker.mlaps;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.FileDescriptorOrientationReader;
import com.bumptech.glide.load.FileDescriptorTypeReader;
import com.bumptech.glide.load.ImageHeaderParsers;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.MissingDependencyException;
import com.google.firebase.components.Qualified;
import com.google.firebase.ktx.FirebaseCommonKtxRegistrar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;
import org.koin.core.error.KoinAppAlreadyStartedException;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;

import qualifiers.*;
import util.AppService;

/** The start, the Firebase registrar and Glide's header parser utils. */
public class LibraryTest extends AppTest {
    /**
     * The four executor qualifiers whose dispatchers are checked; the missing-dependency test
     * depends on this order, since it leaves out the last one, UiExecutor.
     */
    static final List<Class<? extends Annotation>> QUALIFIERS =
            List.of(AppExecutor.class, LiteExecutor.class, BackgroundExecutor.class, UiExecutor.class);
    /** A JPEG whose EXIF orientation is 6. */
    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9};
    /**
     * Passed to every stream and file-descriptor call; the ByteBuffer overloads take no pool.
     */
    final ArrayPool pool = new LruArrayPool();
    /**
     * Holds only Glide's default parser, so every answer in the first Glide test comes from it
     * alone.
     */
    final List<ImageHeaderParser> parsers = List.of(new DefaultImageHeaderParser());

    @Test
    public void startHoldsTheAppAndItsServiceAndASecondStartThrows() {
        Application app = RuntimeEnvironment.getApplication();
        // Both lookups must return the exact Application object, not a wrapper or another Context.
        assertSame(app, KoinJavaComponent.get(Context.class));
        assertSame(app, KoinJavaComponent.get(Application.class));
        // Two lookups give one instance, so AppService is held once rather than made per request.
        assertSame(KoinJavaComponent.get(AppService.class), KoinJavaComponent.get(AppService.class));
        // Running onCreate again tries to start Koin a second time, which Koin refuses.
        assertThrows(KoinAppAlreadyStartedException.class, app::onCreate);
    }

    @Test
    public void eachQualifiedDispatcherRunsOnItsExecutor() throws Exception {
        // Runnable::run does startup work on the calling thread; the registrar contributes the
        // dispatcher components that depend on the executors added below.
        ComponentRuntime.Builder builder = ComponentRuntime.builder(Runnable::run).addComponentRegistrar(new FirebaseCommonKtxRegistrar());
        for (Class<? extends Annotation> qualifier : QUALIFIERS) {
            // Each executor names its one thread after its qualifier, e.g. "AppExecutor", so the
            // thread name later shows which executor ran a task.
            Executor executor = Executors.newSingleThreadExecutor(task -> new Thread(task, qualifier.getSimpleName()));
            builder.addComponent(Component.of(executor, new Qualified<>(qualifier, Executor.class)));
        }
        ComponentRuntime runtime = builder.build();
        for (Class<? extends Annotation> qualifier : QUALIFIERS) {
            // The dispatcher is looked up with the same qualifier, but CoroutineDispatcher as its
            // type.
            CoroutineDispatcher dispatcher = runtime.get(new Qualified<>(qualifier, CoroutineDispatcher.class));
            CompletableFuture<String> thread = new CompletableFuture<>();
            // The task records the name of the thread it ran on; get waits at most five seconds,
            // so a dispatcher that never runs the task fails the test instead of hanging it.
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> thread.complete(Thread.currentThread().getName()));
            assertEquals(qualifier.getSimpleName(), thread.get(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void aDispatcherWithoutItsExecutorFails() {
        ComponentRuntime.Builder builder = ComponentRuntime.builder(Runnable::run).addComponentRegistrar(new FirebaseCommonKtxRegistrar());
        // subList(0, 3) keeps the first three qualifiers, so no UiExecutor Executor exists for the
        // dispatcher that needs it.
        for (Class<? extends Annotation> qualifier : QUALIFIERS.subList(0, 3)) {
            builder.addComponent(Component.of((Executor) Runnable::run, new Qualified<>(qualifier, Executor.class)));
        }
        // The missing dependency is reported by build itself, before any get.
        assertThrows(MissingDependencyException.class, builder::build);
    }

    @Test
    public void typeAndOrientationFromStreamBufferAndFileDescriptor() throws Exception {
        // The path resolves against the working directory, so the test must run from the project
        // root; PNG_A is Glide's type for a PNG with alpha.
        byte[] png = Files.readAllBytes(new File("stubs/frames/dpframes_1.png").toPath());
        assertEquals(ImageType.PNG_A, ImageHeaderParsers.getType(parsers, new ByteArrayInputStream(png), pool));
        assertEquals(ImageType.JPEG, ImageHeaderParsers.getType(parsers, ByteBuffer.wrap(JPEG)));
        assertEquals(6, ImageHeaderParsers.getOrientation(parsers, new ByteArrayInputStream(JPEG), pool));
        // A real file is needed because the file-descriptor readers work on an opened
        // ParcelFileDescriptor, not on bytes in memory.
        File file = File.createTempFile("exif", ".jpg");
        Files.write(file.toPath(), JPEG);
        // The JVM's FileInputStream closes the descriptor that it reads (Android's does not): one each.
        assertEquals(ImageType.JPEG, ImageHeaderParsers.getType(parsers, new FileDescriptorTypeReader(rewinder(file), pool)));
        assertEquals(6, ImageHeaderParsers.getOrientation(parsers, new FileDescriptorOrientationReader(rewinder(file), pool)));
    }

    /**
     * Opens the file read-only on each call and wraps the new descriptor so a reader can rewind it
     * to the start before parsing.
     */
    static ParcelFileDescriptorRewinder rewinder(File file) throws Exception {
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    @Test
    public void nullIsUnknownAndAnUnknownAnswerFallsThroughToTheNextParser() throws Exception {
        // A null stream answers UNKNOWN and -1, the no-orientation value, rather than throwing.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(parsers, null, pool));
        assertEquals(-1, ImageHeaderParsers.getOrientation(parsers, null, pool));
        // The first parser always answers unknown, so each call below must fall through to
        // DefaultImageHeaderParser; its ByteBuffer getType also moves the position four bytes.
        List<ImageHeaderParser> both = List.of(new ImageHeaderParser() {
            public ImageType getType(java.io.InputStream is) { return ImageType.UNKNOWN; }
            public ImageType getType(ByteBuffer bb) { bb.getInt(); return ImageType.UNKNOWN; }
            public int getOrientation(java.io.InputStream is, ArrayPool ap) { return -1; }
            public int getOrientation(ByteBuffer bb, ArrayPool ap) { return -1; }
        }, new DefaultImageHeaderParser());
        assertEquals(ImageType.JPEG, ImageHeaderParsers.getType(both, new ByteArrayInputStream(JPEG), pool));
        ByteBuffer buffer = ByteBuffer.wrap(JPEG);
        // The first parser reads four bytes before it gives up; the next one and the caller start over.
        assertEquals(ImageType.JPEG, ImageHeaderParsers.getType(both, buffer));
        assertEquals(0, buffer.position());
        // Orientation falls through the same way: -1 from the first parser counts as no answer, so
        // the default parser's value is returned.
        assertEquals(6, ImageHeaderParsers.getOrientation(both, new ByteArrayInputStream(JPEG), pool));
    }
}
