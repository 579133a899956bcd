package es.pc.stm.appfarol;

import es.dao.Conexao;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class AppFarolListagemControladorRest {

	static final String MENSAGEM_COD_PESSOA_INVALIDO = "Informe o código da pessoa.";
	static final String MENSAGEM_SEM_IMOVEL_URBANO = "Não encontramos imóveis urbanos vinculados ao seu CPF.";
	static final String MENSAGEM_SEM_IMOVEL_RURAL = "Não encontramos imóveis rurais vinculados ao seu CPF.";
	static final String MENSAGEM_SEM_EMPRESA = "Não encontramos empresas vinculadas ao seu CPF.";
	static final String MENSAGEM_SEM_AUTONOMO = "Não encontramos autônomos vinculadas ao seu CPF.";

	//Imóveis urbanos vinculados ao codPessoa, sem duplicar imóveis e ordenados por inscrição. Uma conexão própria
	//para esta consulta, fechada ao terminar.
	public FormularioAppFarolListagemRest listarImoveisUrbanos(FormularioAppFarolListagemRest formulario) {
		return listar(formulario, MENSAGEM_SEM_IMOVEL_URBANO, codPessoa -> {
			try (Conexao conexao = new Conexao()) {
				return new AppFarolConsultaCadastros(conexao).imoveisUrbanos(codPessoa).stream()
						.map(AppFarolCadastroMapper::imovelUrbano).collect(Collectors.toList());
			}
		});
	}

	//Imóveis rurais vinculados ao codPessoa, sem duplicar imóveis e ordenados por inscrição. Uma conexão própria
	//para esta consulta, fechada ao terminar.
	public FormularioAppFarolListagemRest listarImoveisRurais(FormularioAppFarolListagemRest formulario) {
		return listar(formulario, MENSAGEM_SEM_IMOVEL_RURAL, codPessoa -> {
			try (Conexao conexao = new Conexao()) {
				return new AppFarolConsultaCadastros(conexao).imoveisRurais(codPessoa).stream()
						.map(AppFarolCadastroMapper::imovelRural).collect(Collectors.toList());
			}
		});
	}

	//Empresas vinculadas ao codPessoa, sem duplicar empresas e ordenadas por inscrição. Uma conexão própria para
	//esta consulta, fechada ao terminar.
	public FormularioAppFarolListagemRest listarEmpresas(FormularioAppFarolListagemRest formulario) {
		return listar(formulario, MENSAGEM_SEM_EMPRESA, codPessoa -> {
			try (Conexao conexao = new Conexao()) {
				return new AppFarolConsultaCadastros(conexao).empresas(codPessoa).stream()
						.map(AppFarolCadastroMapper::empresa).collect(Collectors.toList());
			}
		});
	}

	//Autônomos vinculados ao codPessoa, sem duplicar e ordenados por inscrição. Uma conexão própria para esta
	//consulta, fechada ao terminar.
	public FormularioAppFarolListagemRest listarAutonomos(FormularioAppFarolListagemRest formulario) {
		return listar(formulario, MENSAGEM_SEM_AUTONOMO, codPessoa -> {
			try (Conexao conexao = new Conexao()) {
				return new AppFarolConsultaCadastros(conexao).autonomos(codPessoa).stream()
						.map(AppFarolCadastroMapper::autonomo).collect(Collectors.toList());
			}
		});
	}

	//Valida o código da pessoa, elimina repetidos por cadastro, coloca em ordem de inscrição e, se vazio, informa a
	//mensagem. Recebe a consulta como função por parâmetro.
	FormularioAppFarolListagemRest listar(FormularioAppFarolListagemRest formulario, String mensagemListaVazia,
			Function<Integer, List<? extends CadastroAppFarolDTO>> buscar) {

		if(formulario.getCodPessoa() == null) {
			formulario.getEsMensagens().adicionarNovoErro(MENSAGEM_COD_PESSOA_INVALIDO);
			return formulario;
		}

		Map<Integer, CadastroAppFarolDTO> semDuplicados = new LinkedHashMap<>();
		for(CadastroAppFarolDTO cadastro : buscar.apply(formulario.getCodPessoa())) {
			semDuplicados.putIfAbsent(cadastro.getIdCadastro(), cadastro);
		}
		List<CadastroAppFarolDTO> cadastros = new ArrayList<>(semDuplicados.values());
		cadastros.sort(Comparator.comparing(CadastroAppFarolDTO::getNrInscricao,
				Comparator.nullsLast(Comparator.naturalOrder())));

		if(cadastros.isEmpty()) {
			formulario.getEsMensagens().adicionarNovoErro(mensagemListaVazia);
		}
		formulario.setCadastros(cadastros);
		return formulario;
	}
}
