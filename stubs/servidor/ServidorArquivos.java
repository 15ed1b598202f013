/*
 * Substituto (stub) do servidor de atualização: serve por HTTP, num endereço de loopback, os arquivos de uma pasta.
 * O programa chega a ele sem mudar os endereços fixos do código, pelas configurações de proxy da JVM
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORTA): cada pedido é atendido pelo seu caminho.
 * Uso: java -cp target/test-classes servidor.ServidorArquivos PASTA PORTA
 */
package servidor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpServer;

public class ServidorArquivos
{
    public static HttpServer iniciar(File pasta, int porta) throws IOException
    {
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        servidor.createContext("/", troca ->
        {
            File arq = new File(pasta, troca.getRequestURI().getPath());
            if (arq.isFile())
            {
                byte[] conteudo = Files.readAllBytes(arq.toPath());
                troca.sendResponseHeaders(200, conteudo.length); // DownWeb usa o tamanho para dividir a leitura
                try (OutputStream saida = troca.getResponseBody())
                {
                    saida.write(conteudo);
                }
            }
            else
            {
                troca.sendResponseHeaders(404, -1);
            }
            troca.close();
        });
        // DownWeb abre duas conexões ao mesmo arquivo: cada pedido na sua linha de execução.
        servidor.setExecutor(Executors.newCachedThreadPool());
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws IOException
    {
        HttpServer servidor = iniciar(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Servindo " + args[0] + " em 127.0.0.1:" + servidor.getAddress().getPort());
    }
}
